/*
 * Runnable that saves the settings screen's current state to five SharedPreferences files:
 * reminder on/off, reminder hour and minute, the countdown switch, voice guidance with halfway and
 * volume, and the circuit count. Values are read through the activity's static accessors when run
 * executes, and each file gets its own editor and apply() call. At the end it disposes the
 * Scheduler worker it was given.
 */
package app.ui.loopview;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import app.workout.PreferenceKeys;
import io.reactivex.Scheduler;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

public class SaveSettingsTask implements Runnable {
    public final SettingActivity activity;
    /**
     * This is the worker that the task disposes at the end of run.
     */
    public final Scheduler.Worker worker;

    public SaveSettingsTask(SettingActivity activity, Scheduler.Worker worker) {
        this.activity = activity;
        this.worker = worker;
    }

    @Override
    public void run() {
        SharedPreferences reminderTurnPrefs = activity.getSharedPreferences(PreferenceKeys.reminderTurn, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = reminderTurnPrefs.edit();
        editor.putBoolean(PreferenceKeys.reminderTurnData, SettingActivity.isReminderEnabled(activity));
        // apply() queues the write and returns at once, so a failed write is not reported here.
        editor.apply();

        SharedPreferences settings = activity.getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
        SharedPreferences.Editor editTime = settings.edit();
        editTime.putInt(PreferenceKeys.reminderTimeHour, SettingActivity.getHour(activity));
        editTime.putInt(PreferenceKeys.reminderTimeMinute, SettingActivity.getMinute(activity));
        // The day of year (1–366) at save time is stored next to the reminder time.
        editTime.putInt(PreferenceKeys.reminderTimeDay, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        editTime.apply();

        SharedPreferences sharedPreferencesCount = activity.getSharedPreferences(PreferenceKeys.countSecondsTurn, Context.MODE_PRIVATE);
        SharedPreferences.Editor editCount = sharedPreferencesCount.edit();
        // The live switch state is read, so the value saved is whatever the switch shows when run
        // executes.
        editCount.putBoolean(PreferenceKeys.countSecondsData, SettingActivity.getCountdownSwitch(activity).isChecked());
        editCount.apply();

        SharedPreferences sharedPreferencesSetting = activity.getSharedPreferences(PreferenceKeys.setting, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSetting = sharedPreferencesSetting.edit();
        editSetting.putBoolean(PreferenceKeys.voiceGuideData, SettingActivity.getVoiceGuidanceSwitch(activity).isChecked());
        editSetting.putBoolean(PreferenceKeys.halfWayData, SettingActivity.getHalfwaySwitch(activity).isChecked());
        editSetting.putFloat(PreferenceKeys.volumeData, SettingActivity.getVolume(activity));
        editSetting.apply();

        SharedPreferences sharedPreferencesCircuit = activity.getSharedPreferences(PreferenceKeys.circuit, Context.MODE_PRIVATE);
        SharedPreferences.Editor editCircuit = sharedPreferencesCircuit.edit();
        // The circuit count is stored as an int, while the volume above is a float.
        editCircuit.putInt(PreferenceKeys.circuitData, SettingActivity.getCircuit(activity));
        editCircuit.apply();
        // The worker is disposed once all writes are queued, not after they reach disk.
        worker.dispose();
    }
}
