package app;

import android.view.View;
import android.view.ViewGroup;

import app.workout.main.core.ui.ShowcaseOverlay;

/**
 * End action of the showcase fade-out: takes the overlay layer off the activity.
 */
public class ShowcaseFadeListener {

    public final ShowcaseOverlay overlay;

    public ShowcaseFadeListener(ShowcaseOverlay overlay) {
        this.overlay = overlay;
    }

    public void onAnimationEnd(View view) {
        ViewGroup parent = (ViewGroup) overlay.rootLayout.getParent();
        if (parent != null) {
            parent.removeView(overlay.rootLayout);
        }
        overlay.overlayAttached = false;
    }
}
