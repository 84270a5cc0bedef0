/*
 * Callback that detaches the showcase layer when its fade animation ends and marks the overlay as
 * no longer attached.
 */
package app;

import android.view.View;
import android.view.ViewGroup;

import app.workout.main.core.ui.ShowcaseOverlay;

/**
 * End action of the showcase fade-out: takes the overlay layer off the activity.
 */
public class ShowcaseFadeListener implements b.h.h.u {

    public final ShowcaseOverlay overlay;

    public ShowcaseFadeListener(ShowcaseOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void a(View view) {
    }

    @Override
    public void b(View view) {
        // The parent check makes a second end call harmless.
        ViewGroup parent = (ViewGroup) overlay.rootLayout.getParent();
        if (parent != null) {
            parent.removeView(overlay.rootLayout);
        }
        // Clearing this flag makes ShowcasePreDrawListener unregister itself on its next pre-draw
        // pass.
        overlay.overlayAttached = false;
    }

    @Override
    public void c(View view) {
    }
}
