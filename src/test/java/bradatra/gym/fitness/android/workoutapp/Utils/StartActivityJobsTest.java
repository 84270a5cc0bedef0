/*
 * Checks what StartActivity does when it starts: it loads workout data, migrates the old weight
 * and sport tables once, resets reminder flags, remembers the first tap, and runs the subscription
 * check. startSplash launches through the launcher intent and idles the main looper, so posted
 * start-up work has run while the delayed countdown has not. The helpers write rows in the old
 * column layout through the app's own database helpers and read the results back as compact
 * strings. AdHelperState and setUp reset the static state that would otherwise leak from one test
 * into the next.
 */
package bradatra.gym.fitness.android.workoutapp.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.AdHelperState;
import app.weight.WeightColumns;
import app.weight.WeightDbHelper;
import app.workout.RecordColumns;
import app.workout.SportDbHelper;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.CalendarRecord;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.Record;
import c.b.a.a.a.d_2;

/**
 * Issue 6, splash side: start-up loading and migrations, the first-run tap and the subscription
 * check of StartActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Restores AdHelper statics after each test, because a paid run in the subscription test
     * blanks the ad ids for the whole JVM.
     */
    @Rule
    public final AdHelperState adState = new AdHelperState();

    @Before
    public void setUp() {
        // Keeps the splash from fetching the store's version page, and starts every test with ads
        // flagged off.
        AdHelper.updateCheckPending = false;
        AdHelper.on = false;
        // DataManager lists are static and keep the previous test's records, so the migration and
        // custom-workout checks start empty.
        DataManager.calendarRecordList.clear();
        DataManager.customCreateWorkoutList.clear();
    }

    private StartActivity startSplash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // idle() runs only tasks due now. The countdown's delayed ticks stay queued until a test
        // moves the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * month0 is zero-based, as stored in the old table. The migration turns it into a one-based
     * month.
     */
    private void oldWeight(int year, int month0, int day, int weight) {
        ContentValues cv = new ContentValues();
        cv.put(WeightColumns.YEAR, year);
        cv.put(WeightColumns.MONTH, month0);
        cv.put(WeightColumns.DAY, day);
        cv.put(WeightColumns.BODY_WEIGHT, weight);
        SQLiteDatabase db = new WeightDbHelper(app).getWritableDatabase();
        db.insert("Weight", null, cv);
        db.close();
    }

    private List<String> weights() {
        SQLiteDatabase db = new WeightDbHelper(app).getReadableDatabase();
        Cursor c = db.query("Weight", new String[]{WeightColumns.YEAR, WeightColumns.MONTH,
                WeightColumns.DAY, WeightColumns.BODY_WEIGHT}, null, null, null, null, null);
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            // Each row reads as "year-month-day:weight", for example "2019-1-5:15000".
            rows.add(c.getInt(0) + "-" + c.getInt(1) + "-" + c.getInt(2) + ":" + c.getInt(3));
        }
        c.close();
        db.close();
        return rows;
    }

    /**
     * Only the date and the time text vary between rows. Every row has 10 exercises, 600 duration
     * and a 100 completion rate.
     */
    private void oldSport(int year, int month0, int day, String time) {
        ContentValues cv = new ContentValues();
        cv.put(RecordColumns.exerciseCount, 10);
        cv.put(RecordColumns.completedExercises, "1,2");
        cv.put(RecordColumns.workoutTimeYear, year);
        cv.put(RecordColumns.workoutTimeMonth, month0);
        cv.put(RecordColumns.workoutTimeDay, day);
        cv.put(RecordColumns.workoutDetailTime, time);
        cv.put(RecordColumns.workoutDuration, "600");
        cv.put(RecordColumns.completionRate, "100");
        cv.put(RecordColumns.pauseCount, "0");
        SQLiteDatabase db = new SportDbHelper(app).getWritableDatabase();
        db.insert("sportRecord", null, cv);
        db.close();
    }

    /**
     * Uses only the first Record of each day and prints hours and minutes unpadded, so 09:05
     * appears as "9:5".
     */
    private String calendar(List<CalendarRecord> list) {
        StringBuilder s = new StringBuilder();
        for (CalendarRecord c : list) {
            Record r = c.getRecords().get(0);
            s.append(c.getYear()).append('-').append(c.getMonth()).append('-').append(c.getDay())
                    .append(' ').append(r.getRecordHour()).append(':').append(r.getRecordMinute())
                    .append(' ').append(r.workoutName).append(' ').append(r.getCalorie())
                    .append('/').append(r.getMinute()).append(';');
        }
        return s.toString();
    }

    @Test
    public void splashLoadsDataAndCountsDown() throws Exception {
        // Mode 0 is MODE_PRIVATE. The splash reads this file into customCreateWorkoutList.
        try (FileOutputStream out = app.openFileOutput("custom_workout.json", 0)) {
            out.write("[{\"name\":\"My plan\",\"type\":\"Custom\"}]".getBytes());
        }

        StartActivity splash = startSplash();

        // The built-in data holds 8 workouts, TOTAL BODY first, and its exercise list starts with
        // REST.
        assertEquals(8, DataManager.workoutItemDatas.size());
        assertEquals("TOTAL BODY", DataManager.workoutItemDatas.get(0).getName());
        assertEquals("REST", DataManager.exerciseItemDatas.get(0).getName());
        assertEquals("My plan", DataManager.customCreateWorkoutList.get(0).getName());

        TextView count = splash.findViewById(R.id.time_count);
        // The countdown starts at 5 and drops by one each second.
        assertEquals("5", count.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", count.getText().toString());
        // backgroundIndex goes to 1 after the first second and back to 0 after the second, so the
        // background alternates.
        assertEquals(1, splash.backgroundIndex);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, splash.backgroundIndex);
        // Six seconds in total takes the count past zero. The count is hidden and the start button
        // is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_let_get_start).getVisibility());

        // Back on the splash is swallowed: the activity is not finishing and no activity is
        // started.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void weightMigrationScalesByUnitOnlyOnce() {
        // lb (also the unset unit): whole pounds become hundredths, the month 1-based.
        oldWeight(2019, 0, 5, 150);
        startSplash();
        // 150 whole pounds become 15000 hundredths, and month 0 becomes 1. The second start leaves
        // the row unchanged, which shows the migration is guarded.
        assertEquals(List.of("2019-1-5:15000"), weights());
        startSplash();
        assertEquals(List.of("2019-1-5:15000"), weights());

        // kg: the value goes through whole kilograms back to hundredths of a pound.
        SQLiteDatabase db = new WeightDbHelper(app).getWritableDatabase();
        db.execSQL("delete from Weight");
        db.close();
        oldWeight(2018, 11, 31, 150);
        // Unit 2 is kilograms. Clearing CHECK_UPDATE_WEIGHT_DB lets the migration run again on the
        // next start.
        prefs("WEIGHT_UNIT").edit().putInt("WEIGHT_UNIT_DATA", 2).commit();
        prefs("SETTING_DATA").edit().putBoolean("CHECK_UPDATE_WEIGHT_DB", false).commit();
        startSplash();
        // 14991 fits 150 truncated to 68 whole kilograms, with 68 kg being about 149.91 lb, so the
        // kg path does not give back 15000.
        assertEquals(List.of("2018-12-31:14991"), weights());
    }

    @Test
    public void calendarMigrationParsesTimesSortsAndRunsOnce() throws Exception {
        // "07:30 pm" should become 19:30 and "09:05 AM" 9:05, which shows upper-case markers parse
        // too. "bad" and "7.30 pm" fail to parse and are dropped.
        oldSport(2019, 0, 5, "07:30 pm");
        oldSport(2018, 11, 31, "09:05 AM");
        oldSport(2019, 1, 1, "bad");
        oldSport(2019, 1, 2, "7.30 pm");

        startSplash();
        // The 2018 row comes first although it was inserted second, so the result is sorted by
        // date. Months become one-based, and calorie and minute are 0.
        String migrated = "2018-12-31 9:5 Complete Workout 0/0;2019-1-5 19:30 Complete Workout 0/0;";
        assertEquals(migrated, calendar(DataManager.calendarRecordList));
        // The migrated list must also come back through getCalendarRecordList, not only sit in the
        // static field.
        assertEquals(migrated, calendar(DataManager.getCalendarRecordList(app)));

        // This row is added after the migration ran. It never appears, which shows the migration
        // runs only once.
        oldSport(2019, 2, 3, "08:00 am");
        startSplash();
        assertEquals(migrated, calendar(DataManager.calendarRecordList));
    }

    @Test
    public void reminderFlagsResetOnlyWhileVersionIsNot12() {
        // With the version already "1.2", the splash must leave the reminder flags and the stored
        // time of 99 as they are.
        prefs("SETTING").edit().putString("REMIND_VERSION_NAME", "1.2")
                .putBoolean("REMINDED_NO", true).putLong("LATS_TOUCH_LATER_REMINDER_TIME", 99).commit();
        startSplash();
        assertTrue(prefs("SETTING").getBoolean("REMINDED_NO", false));
        assertEquals(99, prefs("SETTING").getLong("LATS_TOUCH_LATER_REMINDER_TIME", 0));

        // Any other version makes the splash store "1.2" and reset the flags. Each read uses the
        // opposite default, so every value checked was actually written.
        prefs("SETTING").edit().putString("REMIND_VERSION_NAME", "1.1").putBoolean("REMINDED_TOUCHED", true).commit();
        startSplash();
        assertEquals("1.2", prefs("SETTING").getString("REMIND_VERSION_NAME", null));
        assertFalse(prefs("SETTING").getBoolean("REMINDED_NO", true));
        assertFalse(prefs("SETTING").getBoolean("REMINDED_TOUCHED", true));
        assertEquals(0, prefs("SETTING").getLong("LATS_TOUCH_LATER_REMINDER_TIME", 99));
    }

    @Test
    public void firstTapIsRememberedSoLaterTapsGoHome() {
        // The first tap records first_time in the preferences file named "prefrerencess".
        startSplash().findViewById(R.id.tv_let_get_start).performClick();
        assertTrue(prefs("prefrerencess").getBoolean("first_time", false));

        // With first_time set, a later tap skips the first-run dialog and goes straight to
        // MainActivity.
        StartActivity again = startSplash();
        again.findViewById(R.id.tv_let_get_start).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeCloseAndBackAlsoLeadHome() {
        // Built without an intent, because the dialog needs no extras.
        StartDilogActivity welcome = Robolectric.buildActivity(StartDilogActivity.class).setup().get();
        welcome.findViewById(R.id.start_close_dilog).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        StartDilogActivity back = Robolectric.buildActivity(StartDilogActivity.class).setup().get();
        // Back behaves like the close button: the dialog finishes and MainActivity starts.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashSubscriptionCheckFirstProductFoundDecides() {
        SharedPreferences p = prefs("prefrerencess");
        // Captured before any check, so the paid run can be compared against the id it started
        // with.
        String interstitialId = AdHelper.interstitialAdId;

        // Unpaid: nothing is found, the flag stays unset, which the app reads as false.
        startSplash();
        assertFalse(p.getBoolean("DONT_SHOW_AD", false));
        assertFalse(AdHelper.on);
        assertEquals(interstitialId, AdHelper.interstitialAdId);

        // The first product in the order one month, three, six, one year decides.
        d_2.recordSubscriptionForTest("fitness_oneyear", false);
        d_2.recordSubscriptionForTest("fitness_threemonth", true);
        startSplash();
        assertFalse(p.getBoolean("DONT_SHOW_AD", true));
        assertFalse(AdHelper.on);

        // One month is first in the order, and its record, made with false, switches ads off.
        d_2.recordSubscriptionForTest("fitness_onemonth", false);
        StartActivity paid = startSplash();
        assertTrue(p.getBoolean("DONT_SHOW_AD", false));
        // A paid start sets AdHelper.on and blanks the ad ids. AdHelperState puts them back after
        // the test.
        assertTrue(AdHelper.on);
        assertEquals("", AdHelper.interstitialAdId);
        assertEquals("", AdHelper.nativeAdId);

        // With ads off the first tap goes straight home and leaves first_time unset.
        paid.findViewById(R.id.tv_let_get_start).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        // first_time stays unset, so an unpaid start later would still show the first-run dialog.
        assertFalse(p.getBoolean("first_time", false));
    }
}
