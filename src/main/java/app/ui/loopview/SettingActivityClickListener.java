/*
 * Click handler that calls the activity's rate-app routine and drops any exception it throws.
 */
package app.ui.loopview;

import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

public class SettingActivityClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingActivityClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {

            // Any failure in this call is caught below, so the click cannot throw.
            SettingActivity.rateAppFor(activity);
        } catch (Exception e) {
        }
    }
}
