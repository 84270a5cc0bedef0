/*
 * Static helpers over two SQLite stores and the shared DataManager.calendarRecordList. For the
 * Weight table, they read every entry (sorted and cut off after today), test whether a date has a
 * row, insert, update by date, and turn stored integers into display values in hundredths. Two
 * one-time migrations are each guarded by a boolean in the settingData preferences. updateWeightDB
 * rewrites the Weight rows with shifted months and scaled weights. updateCalendarRecordData turns
 * sportRecord rows into CalendarRecord entries through saveData, then sorts and saves them through
 * DataManager. Each database method opens and closes its own handle.
 */
package bradatra.gym.fitness.android.workoutapp.util.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import b.t.Q;

import app.workout.PreferenceKeys;
import app.workout.RecordColumns;
import app.workout.SportDbHelper;
import app.weight.WeightColumns;
import app.weight.WeightDbHelper;
import app.weight.WeightEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class DBManager {
    /**
     * A static array that readAllWeightRecord overwrites on every call; updateWeightDB uses its
     * own local array of the same name.
     */
    public static String[] columns;

    public static ArrayList<WeightEntry> readAllWeightRecord(WeightDbHelper helper) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ArrayList<WeightEntry> list = new ArrayList<>();
        columns = new String[5];
        columns[0] = WeightColumns.ID;
        columns[1] = WeightColumns.YEAR;
        columns[2] = WeightColumns.MONTH;
        columns[3] = WeightColumns.DAY;
        columns[4] = WeightColumns.BODY_WEIGHT;
        Cursor cursor = db.query("Weight", columns, null, null, null, null, null);
        while (cursor.moveToNext()){
            WeightEntry record = new WeightEntry();
            int idColumnIndex = cursor.getColumnIndex(WeightColumns.ID);
            int yearColumnIndex = cursor.getColumnIndex(WeightColumns.YEAR);
            int monthColumnIndex = cursor.getColumnIndex(WeightColumns.MONTH);
            int dayColumnIndex = cursor.getColumnIndex(WeightColumns.DAY);
            int weightColumnIndex = cursor.getColumnIndex(WeightColumns.BODY_WEIGHT);
            int selectedYear = cursor.getInt(yearColumnIndex);
            int selectedMonth = cursor.getInt(monthColumnIndex);
            int selectedDay = cursor.getInt(dayColumnIndex);
            int bodyWeight = cursor.getInt(weightColumnIndex);
            int id = cursor.getInt(idColumnIndex);
            record.year = selectedYear;
            record.month = selectedMonth;
            record.day = selectedDay;
            record.weight = bodyWeight;
            list.add(record);
        }
        cursor.close();
        db.close();

        // Sorted by WeightEntry's own ordering. The loop below stops at the first entry later than
        // today, so it keeps the right entries only if that ordering is by date.
        Collections.sort(list);

        ArrayList<WeightEntry> result = new ArrayList<>();

        // Only records up to and including today are returned
        Calendar calendar = Q.now();
        int year = Q.year(calendar);
        // Calendar months are 0-based; adding 1 matches the 1-based months that updateWeightDB
        // writes.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        for (int i = 0; i < list.size(); i++) {
            WeightEntry record = list.get(i);
            int record_year = record.year;
            int record_month = record.month;
            int record_day = record.day;
            // Later year, or same year with a later month, or same year and month with a later
            // day. For example, with today on day 15, a record in the current month on day 16 ends
            // the loop, while one from any earlier year passes whatever its month.
            if (record_year > year || (record_year == year && (record_month > month || (record_month == month && record_day > day)))) {
                break;
            }
            result.add(record);
        }
        return result;
    }

    // One-time rewrite of the stored weights, guarded by a flag in the shared preferences.
    public static void updateWeightDB(Context context, Context appContext) {
        // The done flag is read from appContext's settingData preferences, while the unit below
        // comes from context's weightUnit preferences.
        SharedPreferences sp_checkdb = appContext.getSharedPreferences(PreferenceKeys.settingData, Context.MODE_PRIVATE);
        boolean check = sp_checkdb.getBoolean(PreferenceKeys.checkUpdateWeightDb, false);
        if (check) {
            return;
        }
        else {
            SharedPreferences sp = context.getSharedPreferences(PreferenceKeys.weightUnit, Context.MODE_PRIVATE);
            // A missing unit setting counts as 1, which takes the plain scaling branch.
            int unit = sp.getInt(PreferenceKeys.weightUnitData, 1);
            ArrayList<WeightEntry> list = new ArrayList<>();
            WeightDbHelper helper = new WeightDbHelper(context);
            SQLiteDatabase db = helper.getReadableDatabase();
            String[] columns = new String[5];
            columns[0] = WeightColumns.ID;
            columns[1] = WeightColumns.YEAR;
            columns[2] = WeightColumns.MONTH;
            columns[3] = WeightColumns.DAY;
            columns[4] = WeightColumns.BODY_WEIGHT;
            Cursor cursor = db.query("Weight", columns, null, null, null, null, null);

            while (cursor.moveToNext()){
                WeightEntry record = new WeightEntry();
                int idColumnIndex = cursor.getColumnIndex(WeightColumns.ID);
                int yearColumnIndex = cursor.getColumnIndex(WeightColumns.YEAR);
                int monthColumnIndex = cursor.getColumnIndex(WeightColumns.MONTH);
                int dayColumnIndex = cursor.getColumnIndex(WeightColumns.DAY);
                int weightColumnIndex = cursor.getColumnIndex(WeightColumns.BODY_WEIGHT);
                int selectedYear = cursor.getInt(yearColumnIndex);
                int selectedMonth = cursor.getInt(monthColumnIndex);
                int selectedDay = cursor.getInt(dayColumnIndex);
                int bodyWeight = cursor.getInt(weightColumnIndex);
                int id = cursor.getInt(idColumnIndex);
                record.year = selectedYear;
                // The stored month is shifted up by one, matching the current month + 1 that
                // readAllWeightRecord compares against.
                record.month = selectedMonth + 1;
                record.day = selectedDay;
                if (unit != 1) {
                    // The weight is rounded to a whole number by lbsToKg, multiplied back by
                    // 2.2046, then scaled to hundredths and truncated. For example, 150 becomes
                    // 68, then 149.9128, then 14991.
                    record.weight = ((int) (lbsToKg(bodyWeight) * 2.2046f * 100.0f));
                }
                else {
                    // For example, 70 is stored as 7000, which getRealWeight reads back as 70.0.
                    record.weight = bodyWeight * 100;
                }
                list.add(record);
            }
            cursor.close();
            // The table is emptied and the flag is set before the collected rows are written back
            // one by one through insert.
            String sql = "delete from Weight";
            db.execSQL(sql);
            db.close();
            SharedPreferences.Editor editor = sp_checkdb.edit();
            editor.putBoolean(PreferenceKeys.checkUpdateWeightDb, true);
            editor.apply();
            // Each insert opens and closes its own database handle.
            for (int i = 0; i < list.size(); i++) {
                WeightEntry data = list.get(i);
                insert(helper, data.year, data.month, data.day, data.weight);
            }

        }
    }


    /**
     * True when at least one Weight row has this year, month and day; the month must use the same
     * numbering as the stored rows.
     */
    public static boolean find(WeightDbHelper helper, Context context, int year, int month, int dayOfMonth) {
       SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Weight where " + WeightColumns.YEAR + "=? and " + WeightColumns.MONTH + "=? and " + WeightColumns.DAY + "=?" , new String[]{String.valueOf(year), String.valueOf(month), String.valueOf(dayOfMonth)});
        boolean isHas = cursor.moveToNext();
        cursor.close();
        db.close();
        return isHas;
    }


    /**
     * Stored weights are hundredths: 7250 gives 72.5, and 0 gives 0.
     */
    public static float getRealWeight(int weight) {
        float bodyWeight;
        if (weight == 0) {
            bodyWeight = 0;
        } else {
            bodyWeight = (((float)weight) / 100.0f);
        }
        return bodyWeight;
    }

    /**
     * Always two decimals, formatted in the default locale, so the separator may be a comma; 7250
     * gives "72.50".
     */
    public static String getRealWeightStr(int weight) {
        float bodyWeight = (((float)weight) / 100.0f);
        return String.format("%.2f", bodyWeight);
    }

    public static void insert(WeightDbHelper helper, int year, int month, int dayOfMonth, int bodyWeightInt) {
        ContentValues cv = new ContentValues();
        cv.put(WeightColumns.YEAR, year);
        cv.put(WeightColumns.MONTH, month);
        cv.put(WeightColumns.DAY, dayOfMonth);
        cv.put(WeightColumns.BODY_WEIGHT, bodyWeightInt);
        SQLiteDatabase db = helper.getReadableDatabase();
        db.insert("Weight", null, cv);
        db.close();
    }

    public static int lbsToKg(int bodyWeight) {
        // Multiplies by 0.4536 and rounds half up to a whole number: 150 gives 68.04 + 0.5,
        // floored to 68.
        return (int) Math.floor((((float)bodyWeight) * 0.4536f) + 0.5f);
    }

    /**
     * Zero becomes "0"; any other value becomes one decimal in the default locale, so 7250 gives
     * "72.5".
     */
    public static String realWeightIntToFloatString(int bodyWeight) {
        String bodyWeightString;
        float realWeight = getRealWeight(bodyWeight);
        if (bodyWeight == 0) {
            bodyWeightString = "0";
        } else {
            bodyWeightString = String.format("%.1f", realWeight);
        }
        return bodyWeightString;
    }

    /**
     * Adds the record to the CalendarRecord of its date, made anew (with the day's earlier records)
     * and appended. The month is expected to be 1-based.
     */
    public static void saveData(Record record, int year, int month, int day) {

        // Stays empty when no entry exists yet for the date, so the new entry holds only this
        // record.
        ArrayList<Record> records = new ArrayList<>();
        for (int globalIndex = 0; globalIndex < DataManager.calendarRecordList.size(); globalIndex++) {
            CalendarRecord calendarRecord = DataManager.calendarRecordList.get(globalIndex);
            if (calendarRecord.getYear() == year && calendarRecord.getMonth() == month && calendarRecord.getDay() == day) {
                // Only the first matching entry is taken out. Its records are reused and the
                // rebuilt entry is appended at the end, so the list is no longer in date order
                // until sortList runs.
                records = DataManager.calendarRecordList.remove(globalIndex).getRecords();
                break;
            }
        }

        records.add(record);
        CalendarRecord updatedRecord = new CalendarRecord();
        updatedRecord.setYear(year);
        updatedRecord.setMonth(month);
        updatedRecord.setDay(day);
        updatedRecord.setRecords(records);
        DataManager.calendarRecordList.add(updatedRecord);
    }

    /**
     * Sorts in place, earliest date first.
     */
    public static void sortList(ArrayList<CalendarRecord> arrayList) {
        Collections.sort(arrayList, new CalendarDateComparator());
    }

    /**
     * Rewrites every row whose year, month and day match the arguments; if no row matches, nothing
     * is changed and nothing is inserted.
     */
    public static void update(WeightDbHelper helper, int year, int month, int dayOfMonth, int bodyWeightInt) {
        ContentValues cv = new ContentValues();
        cv.put(WeightColumns.YEAR, year);
        cv.put(WeightColumns.MONTH, month);
        cv.put(WeightColumns.DAY, dayOfMonth);
        cv.put(WeightColumns.BODY_WEIGHT, bodyWeightInt);
        SQLiteDatabase db = helper.getReadableDatabase();
        db.update("Weight", cv, WeightColumns.YEAR + "=? and " + WeightColumns.MONTH + "=? and " + WeightColumns.DAY + "=?", new String[]{String.valueOf(year), String.valueOf(month), String.valueOf(dayOfMonth)});
        db.close();
    }

    public static void updateCalendarRecordData(Context context, Context appContext) {
        // Unlike updateWeightDB, the flag is read from and written to context's preferences, not
        // appContext's.
        SharedPreferences sp_checkdb = context.getSharedPreferences(PreferenceKeys.settingData, Context.MODE_PRIVATE);
        boolean check = sp_checkdb.getBoolean(PreferenceKeys.checkCalendarRecordDb, false);
        if (check) {
            return;
        }
        else {
            SportDbHelper helper = new SportDbHelper(context);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Cleared first, so only the converted rows end up in what is saved below.
            DataManager.calendarRecordList.clear();
            String[] columns = new String[10];
            columns[0] = RecordColumns.workoutId;
            columns[1] = RecordColumns.exerciseCount;
            columns[2] = RecordColumns.completedExercises;
            columns[3] = RecordColumns.workoutTimeYear;
            columns[4] = RecordColumns.workoutTimeMonth;
            columns[5] = RecordColumns.workoutTimeDay;
            columns[6] = RecordColumns.workoutDetailTime;
            columns[7] = RecordColumns.workoutDuration;
            columns[8] = RecordColumns.completionRate;
            columns[9] = RecordColumns.pauseCount;
            Cursor cursor = db.query("sportRecord", columns, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                int idColumnIndex = cursor.getColumnIndex(RecordColumns.workoutId);
                int exerciseCountColumnIndex = cursor.getColumnIndex(RecordColumns.exerciseCount);
                int completedExercisesColumnIndex = cursor.getColumnIndex(RecordColumns.completedExercises);
                int workoutTimeYearColumnIndex = cursor.getColumnIndex(RecordColumns.workoutTimeYear);
                int workoutTimeMonthColumnIndex = cursor.getColumnIndex(RecordColumns.workoutTimeMonth);
                int workoutTimeDayColumnIndex = cursor.getColumnIndex(RecordColumns.workoutTimeDay);
                int workoutDetailTimeColumnIndex = cursor.getColumnIndex(RecordColumns.workoutDetailTime);
                int workoutDurationColumnIndex = cursor.getColumnIndex(RecordColumns.workoutDuration);
                int completionRateColumnIndex = cursor.getColumnIndex(RecordColumns.completionRate);
                int pauseCountColumnIndex = cursor.getColumnIndex(RecordColumns.pauseCount);
                int exerciseCount = cursor.getInt(exerciseCountColumnIndex);
                String completedExercises = cursor.getString(completedExercisesColumnIndex);
                int workoutTimeYear = cursor.getInt(workoutTimeYearColumnIndex);
                int workoutTimeMonth = cursor.getInt(workoutTimeMonthColumnIndex);
                int workoutTimeDay = cursor.getInt(workoutTimeDayColumnIndex);
                String workoutDetailTime = cursor.getString(workoutDetailTimeColumnIndex);
                String workoutDuration = cursor.getString(workoutDurationColumnIndex);
                String completionRate = cursor.getString(completionRateColumnIndex);
                String pauseCount = cursor.getString(pauseCountColumnIndex);
                int id = cursor.getInt(idColumnIndex);

                // Detail time is "hh:mm am/pm"
                // Splits on a single space, so "07:30 pm" becomes ["07:30", "pm"]. Any other
                // number of parts is skipped.
                String[] timeParts = workoutDetailTime.split(" ");

                if (timeParts.length == 2) {

                    String[] hourMinute = timeParts[0].split(":");

                    if (hourMinute.length == 2) {
                        int hour = 0;
                        try {
                            // An hour or minute that fails to parse falls back to 0, and the row
                            // is still converted.
                            hour = Integer.parseInt(hourMinute[0]);
                        } catch (NumberFormatException e) {
                        }
                        int minute = 0;
                        try {
                            minute = Integer.parseInt(hourMinute[1]);
                        } catch (NumberFormatException e) {
                        }

                        // Every converted record gets this fixed name, with zero calories and zero
                        // minutes.
                        String workoutName = "Complete Workout";
                        Integer calorie = 0;
                        Integer min = 0;

                        String amPm = timeParts[1];

                        // 12 am is hour 0 and 12 pm hour 12. For example, "07:30 pm" becomes hour 19.
                        hour = hour % 12;
                        if (amPm.toLowerCase().equals("pm")) {
                            hour += 12;
                        }

                        Record record = new Record();
                        record.setWorkoutName(workoutName);
                        record.setCalorie(calorie);
                        record.setMinute(min);
                        record.setRecordHour(hour);
                        record.setRecordMinute(minute);

                        // The sportRecord month is 0-based, while saveData expects a 1-based
                        // month.
                        int monthOfYear = workoutTimeMonth + 1;
                        saveData(record, workoutTimeYear, monthOfYear, workoutTimeDay);

                    }
                }
            }

            cursor.close();
            db.close();
            // Saving only happens when at least one row was converted. The list is cleared
            // afterward, and the flag below is set either way, so the conversion does not run
            // again.
            if (DataManager.calendarRecordList.size() > 0) {
                sortList(DataManager.calendarRecordList);
                DataManager.saveCalendarRecord(context);
                DataManager.calendarRecordList.clear();
            }


            SharedPreferences.Editor editor = sp_checkdb.edit();
            editor.putBoolean(PreferenceKeys.checkCalendarRecordDb, true);
            editor.apply();
            editor.commit();
        }
    }


    /**
     * Orders entries by the time in milliseconds of getCalendar. Different dates are at least a
     * day apart, so the time of day taken from getInstance does not reorder them.
     */
    static class CalendarDateComparator implements Comparator<CalendarRecord> {
        public CalendarDateComparator() {
        }

        public int compare(CalendarRecord record1, CalendarRecord record2) {
            if (record1.getCalendar().getTimeInMillis() > record2.getCalendar().getTimeInMillis()) {
                return 1;
            }
            if (record1.getCalendar().getTimeInMillis() == record2.getCalendar().getTimeInMillis()) {
                return 0;
            }
            return -1;
        }
    }
}
