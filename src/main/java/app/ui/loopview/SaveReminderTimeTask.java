/*
 * One-shot task run on an RxJava worker. It saves the reminder hour and minute currently held by
 * SettingActivity, together with today's day of year, and then disposes its worker.
 */
package app.ui.loopview;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import app.workout.PreferenceKeys;
import io.reactivex.Scheduler;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

/**
 * Stores only the reminder hour, minute and today's day of year. These are the same keys
 * SaveSettingsTask writes in the reminderTime file.
 */
public class SaveReminderTimeTask implements Runnable {
    public final SettingActivity activity;
    public final Scheduler.Worker worker;

    public SaveReminderTimeTask(SettingActivity activity, Scheduler.Worker worker) {
        this.activity = activity;
        this.worker = worker;
    }

    @Override
    public void run() {
        SharedPreferences settings = activity.getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Hour and minute are read from the activity when the task runs, not when it is created,
        // so the latest picker values are the ones stored.
        editor.putInt(PreferenceKeys.reminderTimeHour, SettingActivity.getHour(activity));
        editor.putInt(PreferenceKeys.reminderTimeMinute, SettingActivity.getMinute(activity));
        editor.putInt(PreferenceKeys.reminderTimeDay, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        editor.apply();
        // The worker is disposed once apply() has queued the write.
        worker.dispose();
    }
}
