/*
 * Click handler for a popup's negative button: closes the popup if one was given, then reports the
 * cancellation through PopupActionListener.onCancel.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

import app.workout2.PopupActionListener;

public final class PopupNegativeClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final PopupActionListener actionListener;

    public PopupNegativeClickListener(PopupWindow popupWindow, PopupActionListener popupActionListener) {
        this.popupWindow = popupWindow;
        this.actionListener = popupActionListener;
    }

    @Override
    public void onClick(View view) {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        // This runs even when popupWindow is null, so actionListener must never be null here.
        this.actionListener.onCancel();
    }
}
