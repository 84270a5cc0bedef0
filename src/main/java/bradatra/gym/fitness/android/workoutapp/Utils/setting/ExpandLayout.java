/*
 * Holds the layout's height and animates it between that value and zero by rewriting its layout
 * params. The constructor posts a runnable that records the measured height once the view has been
 * laid out. If toggle() runs before that, it uses the layout-params height instead. Each animation
 * frame writes the animated value into the params and requests a new layout.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.setting;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Collapsible container whose height is taken once and then shrunk to zero or grown back by each
 * toggle(). contentView is the layout itself.
 */
public class ExpandLayout extends RelativeLayout {
    public View contentView;
    /**
     * Zero or less means the height is not known yet, so either toggle() or the posted runnable
     * fills it in.
     */
    public int expandedHeight;
    /**
     * Starts true, so the first toggle() flips it to false and shrinks the view to zero. After a
     * flip, true means grow back to expandedHeight.
     */
    public boolean collapsed;
    public long animationDuration;
    public int viewHeight;

    public ExpandLayout(Context context) {
        this(context, null, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contentView = this;
        this.collapsed = true;
        this.animationDuration = 100L;
        // Posting delays the read of the measured height until after the first layout pass.
        contentView.post(new ExpandLayout.ExpansionRunnable());
    }

    // Shrinks the content to zero height or grows it back, animated unless the duration is zero.
    // Before the first shrink the height comes from the layout, as the posted measurement runs
    // only later.
    public void toggle() {
        if (this.expandedHeight <= 0) {
            // A negative params height such as match_parent keeps the value non-positive, so the
            // runnable can still replace it later.
            this.expandedHeight = this.contentView.getLayoutParams().height;
        }
        this.collapsed = !this.collapsed;
        if (this.animationDuration == 0L) {
            this.applyHeight(this.contentView, this.collapsed ? this.expandedHeight : 0);
        } else {
            // With the default 100 ms, the height stays put for 50 ms and then moves over the next
            // 50 ms.
            ValueAnimator animator = ValueAnimator.ofFloat(this.collapsed ? new float[]{0.0F, this.expandedHeight} : new float[]{this.expandedHeight, 0.0F});
            animator.setDuration(this.animationDuration/2);
            animator.setStartDelay(animationDuration/2);
            animator.addUpdateListener(this.new AnimatorUpdater());
            animator.start();
        }

    }

    public static void applyHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.requestLayout();
    }

    class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
        public AnimatorUpdater() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // intValue truncates, so 120.9 becomes 120.
            ExpandLayout.applyHeight(ExpandLayout.this.contentView, ((Float)animator.getAnimatedValue()).intValue());
        }
    }

    class ExpansionRunnable implements Runnable {
        public ExpansionRunnable() {
        }

        @Override
        public void run() {
            if (ExpandLayout.this.expandedHeight <= 0) {
                ExpandLayout.this.expandedHeight = ExpandLayout.this.contentView.getMeasuredHeight();
                // getViewHeight() returns 0 until this runs. It stays 0 if toggle() had already
                // set expandedHeight.
                viewHeight = expandedHeight;
            }
        }
    }

    public int getViewHeight(){
        return viewHeight;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }
}
