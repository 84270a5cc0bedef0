/*
 * Keeps a showcase ring aligned with its target view as layout changes, and unregisters itself
 * once the overlay is detached.
 */
package app.workout.main.core.ui;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Before each draw, measures the target view and places the highlight circle around it in the
 * overlay layer: centred on the view, radius = half its larger side times the scale. Removes
 * itself once the overlay is gone.
 */
public class ShowcasePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ShowcaseOverlay.Target target;
    public final float scale;

    public ShowcasePreDrawListener(ShowcaseOverlay.Target target, float scale) {
        this.target = target;
        this.scale = scale;
    }

    @Override
    public boolean onPreDraw() {
        View view = target.view;
        ShowcaseOverlay overlay = target.overlay;
        // Once the overlay is gone, the listener unregisters itself; isAlive guards against a dead
        // observer, whose removal call would throw.
        if (!overlay.overlayAttached) {
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            return true;
        }
        // A view that has not been laid out yet has zero size; it is skipped until a later pass.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return true;
        }
        int[] viewAt = new int[2];
        int[] layerAt = new int[2];
        view.getLocationInWindow(viewAt);
        overlay.rootLayout.getLocationInWindow(layerAt);
        // Subtracting the layer's window position turns the view's position into the layer's
        // coordinates. Example: view at (100,300) with size 200x100 and layer at (0,0) gives
        // centre (200,350).
        float centerX = viewAt[0] - layerAt[0] + view.getWidth() / 2f;
        float centerY = viewAt[1] - layerAt[1] + view.getHeight() / 2f;
        // Uses the larger side: for the 200x100 view with scale 1.2 the radius is 100 * 1.2 = 120.
        float radius = Math.max(view.getWidth(), view.getHeight()) / 2f * scale;
        // Invalidating only on change avoids scheduling a new frame on every pre-draw forever.
        if (centerX != target.centerX || centerY != target.centerY || radius != target.radius) {
            target.centerX = centerX;
            target.centerY = centerY;
            target.radius = radius;
            overlay.rootLayout.invalidate();
        }
        // Always returns true, so the current draw is never cancelled.
        return true;
    }
}
