package app.ui.loopview;

import android.content.SharedPreferences;

import app.workout.PreferenceKeys;
import e.a.f_2.b_2;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.MyJobService;

/**
 * Writes the same isChangeTimeStr key as SaveToggleSettingTask, but from a service. onDone runs
 * once apply() has queued the write.
 */
public class SaveEnabledPrefTask implements Runnable {
    public final MyJobService service;
    public final boolean enabled;
    public final b_2 onDone;

    public SaveEnabledPrefTask(MyJobService service, boolean enabled, b_2 onDone) {
        this.service = service;
        this.enabled = enabled;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        SharedPreferences settings = service.getSharedPreferences(PreferenceKeys.reminderTime, 0);
        SharedPreferences.Editor editor2 = settings.edit();
        editor2.putBoolean(PreferenceKeys.isChangeTimeStr, enabled);
        editor2.apply();
        onDone.a();
    }
}
