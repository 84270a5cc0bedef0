/*
 * Builds a full-screen FrameLayout over an activity's decor view and draws a white ring around one
 * target view on top of its children. forView picks the target, ShowcasePreDrawListener keeps its
 * circle in place, and ShowcaseFadeListener removes the layer when it fades out. The
 * overlayAttached flag is shared by those helpers: while it is false the pre-draw listener removes
 * itself.
 */
package app.workout.main.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * First-visit tip over an activity: a full-screen layer (rootLayout) added to the activity's
 * decor view, which the caller fills with its showcase layout. "Shown" is remembered by the
 * caller in this overlay's own preferences. A target view can be highlighted with a ring.
 */
public class ShowcaseOverlay {

    public final SharedPreferences preferences;
    /**
     * The activity's decor view; the layer is added to it.
     */
    public final View hostView;
    public final ViewGroup rootLayout;
    /**
     * The layer that the "got it" click fades out (the same view as rootLayout).
     */
    public final View view;
    public boolean overlayAttached;
    public Target target;

    public ShowcaseOverlay(Activity activity) {
        this.preferences = activity.getSharedPreferences("showcase", Context.MODE_PRIVATE);
        this.hostView = activity.getWindow().getDecorView();
        // The anonymous subclass draws the ring after its children, so the ring lies above the
        // showcase content.
        this.rootLayout = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawHighlight(canvas);
            }
        };
        // A clickable layer consumes touches, so taps do not fall through to the activity beneath
        // it.
        this.rootLayout.setClickable(true);
        this.view = this.rootLayout;
    }

    /**
     * Replaces any earlier target; only the latest target is drawn.
     */
    public Target forView(View targetView) {
        target = new Target(this, targetView);
        return target;
    }

    /**
     * Adds the layer over the activity; a second call while it is shown does nothing.
     */
    public void show() {
        // show does not set overlayAttached; the pre-draw listener measures only while that flag
        // is true.
        if (rootLayout.getParent() == null) {
            ((ViewGroup) hostView).addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    final void drawHighlight(Canvas canvas) {
        Target t = target;
        // Nothing is drawn until a target exists, its options are enabled and a positive radius
        // has been measured. A radius of zero, as it is before the first pre-draw pass, is
        // skipped.
        if (t == null || !t.options.enabled || t.radius <= 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is 4 dp, for example 8 px at a density of 2.0.
        paint.setStrokeWidth(4 * rootLayout.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(t.centerX, t.centerY, t.radius, paint);
    }

    /**
     * A view to highlight; its circle (in the layer's coordinates) is set by
     * ShowcasePreDrawListener.
     */
    public static class Target {
        public final ShowcaseOverlay overlay;
        public final View view;
        public final Options options = new Options();
        /**
         * All three values start at 0 and are filled in by ShowcasePreDrawListener.
         */
        public float centerX, centerY, radius;

        public Target(ShowcaseOverlay overlay, View view) {
            this.overlay = overlay;
            this.view = view;
        }
    }

    public static class Options {
        /**
         * Whether the target's highlight is drawn.
         */
        public boolean enabled;
    }

    /**
     * Holds a single target; TargetStep adds nothing to it.
     */
    public static class Step {
        public final Target target;

        public Step(Target target) {
            this.target = target;
        }
    }

    public static class TargetStep extends Step {
        public TargetStep(Target target) {
            super(target);
        }
    }
}
