/*
 * Runnable that writes one boolean under isChangeTimeStr in the reminderTime preferences file and
 * then disposes the Scheduler worker it was given.
 */
package app.ui.loopview;

import android.content.Context;
import android.content.SharedPreferences;

import app.workout.PreferenceKeys;
import io.reactivex.Scheduler;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

public class SaveToggleSettingTask implements Runnable {
    public final SettingActivity activity;
    /**
     * The value is fixed when the task is built, not read from the activity at run time.
     */
    public final boolean enabled;
    public final Scheduler.Worker worker;

    public SaveToggleSettingTask(SettingActivity activity, boolean enabled, Scheduler.Worker worker) {
        this.activity = activity;
        this.enabled = enabled;
        this.worker = worker;
    }

    @Override
    public void run() {
        // Only the reminderTime file is opened here, and only the isChangeTimeStr key is written,
        // so other keys in it keep their values.
        SharedPreferences settings = activity.getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PreferenceKeys.isChangeTimeStr, enabled);
        editor.apply();
        // The worker is disposed after apply(), before the disk write is certain.
        worker.dispose();
    }
}
