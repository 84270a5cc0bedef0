/*
 * When its popup is dismissed, turns focusability back on for that popup and resets the activity
 * window's alpha to fully opaque (1.0).
 */
package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class PopupDimResetListener implements PopupWindow.OnDismissListener {
    public final PopupWindow popupWindow;
    public final Activity activity;

    public PopupDimResetListener(PopupWindow popupWindow, Activity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.popupWindow.setFocusable(true);
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        // The window picks up the changed alpha only when the modified attributes are handed back
        // through setAttributes.
        this.activity.getWindow().setAttributes(attributes);
    }
}
