/*
 * Dismiss listener that restores the popup's focusable flag and returns the hosting activity's
 * window alpha to 1.0, so the screen is fully opaque after the popup closes.
 */
package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class PopupDimRestoreListener implements PopupWindow.OnDismissListener {
    public final PopupWindow popupWindow;
    public final Activity activity;

    public PopupDimRestoreListener(PopupWindow popupWindow, Activity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.popupWindow.setFocusable(true);
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        // Without this call the alpha change stays in the attributes copy and the window keeps its
        // old opacity.
        this.activity.getWindow().setAttributes(attributes);
    }
}
