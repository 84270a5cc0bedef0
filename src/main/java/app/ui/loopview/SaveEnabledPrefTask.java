package app.ui.loopview;

import android.content.Context;
import android.content.SharedPreferences;

import app.workout.PreferenceKeys;
import io.reactivex.Scheduler;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.MyJobService;

/**
 * Writes the same isChangeTimeStr key as SaveToggleSettingTask, but from a service. The worker is
 * disposed once apply() has queued the write.
 */
public class SaveEnabledPrefTask implements Runnable {
    public final MyJobService service;
    public final boolean enabled;
    public final Scheduler.Worker worker;

    public SaveEnabledPrefTask(MyJobService service, boolean enabled, Scheduler.Worker worker) {
        this.service = service;
        this.enabled = enabled;
        this.worker = worker;
    }

    @Override
    public void run() {
        SharedPreferences settings = service.getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PreferenceKeys.isChangeTimeStr, enabled);
        editor.apply();
        worker.dispose();
    }
}
