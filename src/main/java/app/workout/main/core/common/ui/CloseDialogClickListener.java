/*
 * Click handler that leaves the start dialog for MainActivity.
 */
package app.workout.main.core.common.ui;

import android.content.Intent;
import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.StartDilogActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

/**
 * Closes the start dialog and opens MainActivity, as StartDilogActivity.onBackPressed does.
 */
public class CloseDialogClickListener implements View.OnClickListener {

    public final StartDilogActivity activity;

    public CloseDialogClickListener(StartDilogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish only schedules the close, so the activity can still start MainActivity on the
        // next line.
        activity.finish();
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
