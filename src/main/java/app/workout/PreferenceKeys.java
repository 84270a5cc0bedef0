/*
 * Holds string constants for settings, reminders, rate prompts, weight and BMI units, database
 * checks and record time, grouped by feature. The fields are public and static but not final, so
 * assigning one at runtime changes the string that every later reader sees. The value, not the
 * field name, is what appears as text, so any code that writes the key as a literal must copy the
 * value exactly.
 */
package app.workout;

public class PreferenceKeys {

    public static String halfWayData = "HALF_WAY_DATA";
    public static String isFirst = "ISFIRST";
    public static String setting = "SETTING";
    public static String settingData = "SETTING_DATA";
    public static String circuit = "CIRCUIT";
    public static String circuitData = "CIRCUIT_DATA";
    public static String countSecondsTurn = "COUNT_SECONDS_TURN";
    public static String countSecondsData = "COUNT_SECONDS_DATA";
    /**
     * The value is spelled "VOICE_GUID_DATA" and differs from the field name, and the value is the
     * string that matches.
     */
    public static String voiceGuideData = "VOICE_GUID_DATA";
    public static String volumeData = "VOLUME_DATA";

    public static String restTime = "REST_TIME";
    public static String reminderTime = "REMINDER_TIME";

    public static String reminderTurn = "REMINDER_TURN";
    public static String reminderTurnData = "REMINDER_TURN_DATA";
    public static String reminderTimeDay = "REMINDER_TIME_DAY";
    public static String reminderTimeHour = "REMINDER_TIME_HOUR";
    public static String reminderTimeMinute = "REMINDER_TIME_MINUTE";
    public static String touchRateUs = "TOUCH_RATE_US";
    public static String touchThanks = "TOUCH_THANKS";

    public static String remindVersionName = "REMIND_VERSION_NAME";
    /**
     * The values here do not follow the field names letter for letter, for example "LATS_" and the
     * lowercase l in "REMINDED_lATER", so copy them as written.
     */
    public static String lastTouchLaterReminderTime = "LATS_TOUCH_LATER_REMINDER_TIME";
    public static String remindedTouched = "REMINDED_TOUCHED";
    public static String remindedLater = "REMINDED_lATER";
    public static String remindedNo = "REMINDED_NO";
    public static String rateUsVersionData = "RATE_US_VERSION_DATA";

    public static String rate = "RATE";
    public static String rateLater = "RATE_LATER";
    public static String rateDay = "RATE_DAY";
    public static String rateMonth = "RATE_MONTH";
    public static String later = "LATER";
    public static String rateData = "RATE_DATA";
    public static String rateType = "RATE_TYPE";

    public static String weightUnit = "WEIGHT_UNIT";
    public static String weightUnitData = "WEIGHT_UNIT_DATA";

    public static String bmiCmHeightData = "BMI_CM_HEIGHT_DATA";
    public static String bmiSizeUnitData = "BMI_SIZE_UNIT_DATA";
    public static String bmiValueData = "BMI_VALUE_DATA";
    public static String isSettingBmiData = "IS_SETTING_BMI_DATA";

    public static String isReset = "IS_RESET";
    public static String isResetData = "IS_RESET_DATA";
    public static String checkUpdateWeightDb = "CHECK_UPDATE_WEIGHT_DB";

    public static String checkCalendarRecordDb = "CHECK_CALENDAR_RECORD_DB";

    public static String recordTimeHour = "RECORD_TIME_HOUR";
    /**
     * The value reads "RECORD_TIEM_MINUTE", unlike its hour and day neighbours, so code matching
     * these three strings must not assume one pattern.
     */
    public static String recordTimeMinute = "RECORD_TIEM_MINUTE";
    public static String recordTimeDay = "RECORD_TIME_DAY";

    /**
     * The value, "STR_IS_CAHNGE_TIME", puts its prefix first and spells the word differently from
     * the field name.
     */
    public static String isChangeTimeStr = "STR_IS_CAHNGE_TIME";

}
