/*
 * Click listener that ends ExitActivity and every activity beneath it in its task, which leaves
 * the app.
 */
package app.workout.main.core.common.ui;

import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.ExitActivity;

/**
 * Leaves the app, as app.ui.callbacks.MainExitClickListener does for MainActivity.
 */
public class ExitClickListener implements View.OnClickListener {

    public final ExitActivity activity;

    public ExitClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finishAffinity finishes this activity and every activity below it in the same task.
        this.activity.finishAffinity();
    }
}
