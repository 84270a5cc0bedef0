package app.ui.loopview;

import android.content.SharedPreferences;

import java.util.Calendar;

import app.workout.PreferenceKeys;
import e.a.f_2.b_2;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.MyJobService;

/**
 * Stores the given hour and minute, plus today's day of year, under the record-time keys.
 */
public class SaveDayStateTask implements Runnable {
    public final MyJobService service;
    public final int firstValue;
    public final int secondValue;
    public final b_2 onDone;

    public SaveDayStateTask(MyJobService service, int firstValue, int secondValue, b_2 onDone) {
        this.service = service;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        SharedPreferences settings = service.getSharedPreferences(PreferenceKeys.reminderTime, 0);
        SharedPreferences.Editor editor2 = settings.edit();
        editor2.putInt(PreferenceKeys.recordTimeHour, firstValue);
        editor2.putInt(PreferenceKeys.recordTimeMinute, secondValue);
        Calendar instance2 = Calendar.getInstance();
        // Day of year runs from 1 to 366 and repeats every year.
        editor2.putInt(PreferenceKeys.recordTimeDay, instance2.get(Calendar.DAY_OF_YEAR));
        // apply() writes to disk asynchronously, so onDone runs before the write is certain to
        // finish.
        editor2.apply();
        onDone.a();
    }
}
