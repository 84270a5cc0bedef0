/*
 * One-shot task run on an RxJava worker. It writes a given record time, with today's day of year,
 * into the preferences file named by PreferenceKeys.reminderTime and then disposes its worker.
 */
package app.ui.loopview;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import app.workout.PreferenceKeys;
import io.reactivex.Scheduler;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.MyJobService;

/**
 * Stores the given hour and minute, plus today's day of year, under the record-time keys.
 */
public class SaveRecordTimeTask implements Runnable {
    public final MyJobService service;
    public final int hour;
    public final int minute;
    public final Scheduler.Worker worker;

    public SaveRecordTimeTask(MyJobService service, int hour, int minute, Scheduler.Worker worker) {
        this.service = service;
        this.hour = hour;
        this.minute = minute;
        this.worker = worker;
    }

    @Override
    public void run() {
        // Uses the reminderTime file, so record and reminder values sit side by side under
        // different keys.
        SharedPreferences settings = service.getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(PreferenceKeys.recordTimeHour, hour);
        editor.putInt(PreferenceKeys.recordTimeMinute, minute);
        // Day of year runs from 1 to 366 and repeats every year.
        editor.putInt(PreferenceKeys.recordTimeDay, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        // apply() writes to disk asynchronously, so the worker is disposed before the write is
        // certain to finish.
        editor.apply();
        // Disposing here ends the worker after this single run, so the task is not repeated.
        worker.dispose();
    }
}
