package app.ui.loopview;

import android.content.SharedPreferences;

import java.util.Calendar;

import app.workout.PreferenceKeys;
import e.a.f_2.b_2;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

/**
 * Copies the settings screen state into five preference files. Values are read when run()
 * executes, not when the task is built.
 */
public class SaveSettingsTask implements Runnable {
    public final SettingActivity activity;
    public final b_2 onDone;

    public SaveSettingsTask(SettingActivity activity, b_2 onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        // Each file gets its own apply(), so the five writes are not atomic as a group.
        SharedPreferences wDSharedPref = activity.getSharedPreferences(PreferenceKeys.reminderTurn, 0);
        SharedPreferences.Editor editor = wDSharedPref.edit();
        editor.putBoolean(PreferenceKeys.reminderTurnData, SettingActivity.isReminderEnabled(activity));
        editor.apply();

        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(System.currentTimeMillis());
        SharedPreferences settings = activity.getSharedPreferences(PreferenceKeys.reminderTime, 0);
        SharedPreferences.Editor editor2 = settings.edit();
        editor2.putInt(PreferenceKeys.reminderTimeHour, SettingActivity.getHour(activity));
        editor2.putInt(PreferenceKeys.reminderTimeMinute, SettingActivity.getMinute(activity));
        Calendar instance = Calendar.getInstance();
        // Day of year runs from 1 to 366 and repeats every year.
        editor2.putInt(PreferenceKeys.reminderTimeDay, instance.get(Calendar.DAY_OF_YEAR));
        editor2.apply();

        SharedPreferences sharedPreferencesCount = activity.getSharedPreferences(PreferenceKeys.countSecondsTurn, 0);
        SharedPreferences.Editor editCount = sharedPreferencesCount.edit();
        editCount.putBoolean(PreferenceKeys.countSecondsData, SettingActivity.getCountdownSwitch(activity).isChecked());
        editCount.apply();

        SharedPreferences sharedPreferencesSetting = activity.getSharedPreferences(PreferenceKeys.setting, 0);
        SharedPreferences.Editor editSetting = sharedPreferencesSetting.edit();
        editSetting.putBoolean(PreferenceKeys.voiceGuideData, SettingActivity.getVoiceGuidanceSwitch(activity).isChecked());
        editSetting.putBoolean(PreferenceKeys.halfWayData, SettingActivity.getHalfwaySwitch(activity).isChecked());
        // Volume is the only value stored as a float.
        editSetting.putFloat(PreferenceKeys.volumeData, SettingActivity.getVolume(activity));
        editSetting.apply();

        SharedPreferences sharedPreferencesCircuit = activity.getSharedPreferences(PreferenceKeys.circuit, 0);
        SharedPreferences.Editor editCircuit = sharedPreferencesCircuit.edit();
        editCircuit.putInt(PreferenceKeys.circuitData, SettingActivity.getCircuit(activity));
        editCircuit.apply();
        // onDone runs once all writes are queued, not after they reach disk.
        onDone.a();
    }
}
