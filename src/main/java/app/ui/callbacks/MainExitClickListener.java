/*
 * Click handler that calls finishAffinity on the main activity, which finishes it and the
 * activities below it in the task that share its affinity.
 */
package app.ui.callbacks;

import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

public class MainExitClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishAffinity();
    }
}
