/*
 * Click handler that takes the showcase overlay from WorkoutActivity and runs an animation on its
 * view, passing 0.0, the platform's medium animation duration and a ShowcaseFadeListener built on
 * the same overlay.
 */
package app.workout2;

import android.view.View;

import app.ShowcaseFadeListener;
import app.workout.main.core.ui.ShowcaseOverlay;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.WorkoutActivity;

public class WorkoutAnimateClickListener implements View.OnClickListener {
    public final WorkoutActivity activity;

    @Override
    public void onClick(View view) {
        ShowcaseOverlay helper = WorkoutActivity.getShowcaseHelper(this.activity);
        // Fade the showcase view out over the medium animation duration
        b.h.h.t animator = b.h.h.p.a(helper.view);
        animator.a(0.0F);
        // The duration comes from the framework resource config_mediumAnimTime, so it follows the
        // platform value rather than a fixed number.
        animator.a(helper.view.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        animator.a(new ShowcaseFadeListener(helper));
        // Called only after the value, duration and listener are all set on the animator.
        animator.b();
    }

    public WorkoutAnimateClickListener(WorkoutActivity workoutActivity) {
        this.activity = workoutActivity;
    }
}
