package app.ui.loopview;

import android.content.SharedPreferences;

import java.util.Calendar;

import app.workout.PreferenceKeys;
import e.a.f_2.b_2;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

/**
 * Stores only the reminder hour, minute and today's day of year. These are the same keys
 * SaveSettingsTask writes in the reminderTime file.
 */
public class SaveCountersTask implements Runnable {
    public final SettingActivity activity;
    public final b_2 onDone;

    public SaveCountersTask(SettingActivity activity, b_2 onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        SharedPreferences settings = activity.getSharedPreferences(PreferenceKeys.reminderTime, 0);
        SharedPreferences.Editor editor2 = settings.edit();
        editor2.putInt(PreferenceKeys.reminderTimeHour, SettingActivity.getHour(activity));
        editor2.putInt(PreferenceKeys.reminderTimeMinute, SettingActivity.getMinute(activity));
        Calendar instance2 = Calendar.getInstance();
        editor2.putInt(PreferenceKeys.reminderTimeDay, instance2.get(Calendar.DAY_OF_YEAR));
        editor2.apply();
        // onDone runs once apply() has queued the write.
        onDone.a();
    }
}
