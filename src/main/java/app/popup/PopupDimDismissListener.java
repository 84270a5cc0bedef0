/*
 * On popup dismissal, makes the popup focusable again and sets the activity window's alpha back to
 * 1.0, so the whole window is fully opaque once the popup is gone.
 */
package app.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class PopupDimDismissListener implements PopupWindow.OnDismissListener {
    public final PopupWindow popupWindow;
    public final Activity activity;

    public PopupDimDismissListener(PopupWindow popupWindow, Activity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.popupWindow.setFocusable(true);
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        // Editing the attributes object has no visible effect by itself; only setAttributes makes
        // the window apply the new alpha.
        this.activity.getWindow().setAttributes(attributes);
    }
}
