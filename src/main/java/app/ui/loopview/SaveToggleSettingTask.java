package app.ui.loopview;

import android.content.SharedPreferences;

import app.workout.PreferenceKeys;
import e.a.f_2.b_2;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

/**
 * Activity-side counterpart of SaveEnabledPrefTask. Both write isChangeTimeStr in the reminderTime
 * file.
 */
public class SaveToggleSettingTask implements Runnable {
    public final SettingActivity activity;
    public final boolean enabled;
    public final b_2 onDone;

    public SaveToggleSettingTask(SettingActivity activity, boolean enabled, b_2 onDone) {
        this.activity = activity;
        this.enabled = enabled;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        SharedPreferences settings = activity.getSharedPreferences(PreferenceKeys.reminderTime, 0);
        SharedPreferences.Editor editor2 = settings.edit();
        editor2.putBoolean(PreferenceKeys.isChangeTimeStr, enabled);
        editor2.apply();
        // onDone follows apply(), before the disk write is certain.
        onDone.a();
    }
}
