/*
 * On each animation frame, sets the scroll view's zoom to distance × (1 − animated value), so the
 * zoom shrinks toward 0 as the value grows toward 1.
 */
package app.workout2;

import android.animation.ValueAnimator;

import bradatra.gym.fitness.android.workoutapp.Utils.workouts.PersonalScrollView;

public class ZoomAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float distance;
    public final PersonalScrollView scrollView;

    public ZoomAnimatorUpdateListener(PersonalScrollView personalScrollView, float distance) {
        this.scrollView = personalScrollView;
        this.distance = distance;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires the animator to produce Float values, as ValueAnimator.ofFloat does;
        // any other type throws ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // With distance 200 and an animated value of 0.25 this sets 200 − 50 = 150; a value of 1
        // gives 0.
        this.scrollView.setZoom(this.distance - (this.distance * floatValue));
    }
}
