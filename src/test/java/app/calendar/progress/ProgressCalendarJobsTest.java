/*
 * Robolectric tests that seed workout records the way the app saves them, open the Progress screen
 * through the home button, and check the calendar page's month header, totals, streaks and day
 * marks, then the day screen a tapped day opens. Records go in either as CalendarRecord JSON,
 * written by seed to both the file and the preference, or as rows of the old sportRecord table
 * that StartActivity copies over. Days are given as offsets from today, so every expected value is
 * worked out from the current date at run time.
 */
package app.calendar.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AdHelper;
import app.calendar.ui.MonthView;
import app.workout.RecordColumns;
import app.workout.SportDbHelper;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.StartActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.customcalendar.RecordActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.first.ProgressFragment;
import bradatra.gym.fitness.android.workoutapp.util.data.CalendarRecord;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.Record;

/**
 * The progress calendar (J24) and the day view (J25), from the home Progress button.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressCalendarJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdHelper.updateCheckPending = false;
        // Each test starts with DataManager set up and its in-memory record list empty, so only
        // what the test seeds is shown.
        DataManager.setup(context);
        DataManager.calendarRecordList = new ArrayList<>();
    }

    @Test
    public void calendarTabShowsMonthArrowsTotalsStreaksAndMarks() throws Exception {
        // Yesterday has one workout and today two, giving 3 workouts, 7 + 10 + 12 = 29 minutes, 50
        // + 80 + 95 = 225 calories and a two-day run that reaches today.
        seed(day(-1, record("Beginner", 8, 30, 7, 50)),
                day(0, record("Abs", 18, 5, 10, 80), record("Sweat", 19, 0, 12, 95)));
        ProgressCalendarFragment calendar = openProgress().pagerAdapter.calendarFragment;

        Calendar today = Calendar.getInstance();
        assertEquals(monthName(today), calendar.monthNameView.getText().toString());
        // The current month has no next page, so its arrow is hidden.
        assertEquals(View.INVISIBLE, calendar.nextButton.getVisibility());
        assertEquals("3", calendar.workoutsView.getText().toString());
        assertEquals("29", calendar.minutesView.getText().toString());
        assertEquals("225", calendar.caloriesView.getText().toString());
        assertEquals("2", calendar.bestStreakView.getText().toString());
        assertEquals("2", calendar.currentStreakView.getText().toString());
        MonthView month = shownMonth(calendar);
        assertTrue(month.hasRecordOnDay(today.get(Calendar.DAY_OF_MONTH)));

        calendar.previousButton.performClick();
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        assertEquals(monthName(before), calendar.monthNameView.getText().toString());
        assertEquals(View.VISIBLE, calendar.nextButton.getVisibility());
        // MonthView numbers months from 1, unlike Calendar.
        assertEquals(before.get(Calendar.MONTH) + 1, shownMonth(calendar).month);

        calendar.nextButton.performClick();
        assertEquals(monthName(today), calendar.monthNameView.getText().toString());
        assertEquals(View.INVISIBLE, calendar.nextButton.getVisibility());
    }

    @Test
    public void tappingAMarkedDayOpensItsWorkoutsAndAnEmptyDayNothing() throws Exception {
        // The second record has no minutes or calories, and its row is expected to show only its
        // time.
        seed(day(0, record("Abs", 12, 5, 10, 80), record("Complete Workout", 0, 30, 0, 0)));
        ProgressFragment progress = openProgress();
        MonthView month = shownMonth(progress.pagerAdapter.calendarFragment);
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);

        // Any other day of this month is empty: day 1, or day 2 when today is the 1st.
        tap(month, day == 1 ? 2 : 1);
        assertNull(shadowOf(progress).getNextStartedActivity());

        tap(month, day);
        Intent intent = shadowOf(progress).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        String title = ((TextView) record.findViewById(R.id.tv_title)).getText().toString();
        // The title pads the day to two digits: the 5th reads 05.
        assertEquals(monthOnly(today) + " " + (day < 10 ? "0" + day : "" + day) + " " + today.get(Calendar.YEAR), title);
        // Rows keep the saved order, not time order, and use a 12-hour clock: hour 12 reads 12:05
        // pm and hour 0 reads 12:30 am.
        assertEquals(Arrays.asList(
                "Abs", "12:05 pm ∙ 10 mins ∙ 80 calories",
                "Complete Workout", "12:30 am"), rows(record.recordList));
    }

    @Test
    public void streaksCountRunsOfConsecutiveDaysReachingTodayOrYesterday() throws Exception {
        // One record alone is no run.
        seed(day(0, record("Abs", 9, 0, 7, 50)));
        assertStreaks("0", "0");
        // A run of three that ended long ago is the best one, but not current.
        seed(day(-12, record("Abs", 9, 0, 7, 50)), day(-11, record("Abs", 9, 0, 7, 50)),
                day(-10, record("Abs", 9, 0, 7, 50)), day(-5, record("Abs", 9, 0, 7, 50)));
        // Days -12, -11 and -10 are three in a row; -5 stands alone and nothing reaches yesterday.
        assertStreaks("3", "0");
        // A run up to yesterday is current; a later break is not.
        seed(day(-12, record("Abs", 9, 0, 7, 50)), day(-11, record("Abs", 9, 0, 7, 50)),
                day(-2, record("Abs", 9, 0, 7, 50)), day(-1, record("Abs", 9, 0, 7, 50)));
        // Both runs last two days; only -2, -1 ends yesterday, so it alone is current.
        assertStreaks("2", "2");
        // The saved records count even when the list in memory is empty.
        seed(day(-1, record("Abs", 9, 0, 7, 50)), day(0, record("Abs", 9, 0, 7, 50)));
        // assertStreaks builds a fresh screen, so the streaks must come from the saved data, not
        // the list emptied here.
        DataManager.calendarRecordList = new ArrayList<>();
        assertStreaks("2", "2");
    }

    @Test
    public void twoWorkoutsOnOneDayFromTheOldRecordTableStayOneDay() throws Exception {
        // An update copies the old sportRecord rows (0-based months) into the calendar at start.
        SQLiteDatabase db = new SportDbHelper(context).getWritableDatabase();
        // Days -3, -2 and -1 hold four workouts, two of them on day -2, so a single three-day run
        // ends yesterday.
        insertSport(db, -3, "07:00 am");
        insertSport(db, -2, "12:30 am");
        insertSport(db, -2, "07:15 pm");
        insertSport(db, -1, "06:45 am");
        db.close();
        // Starting StartActivity and idling the main looper runs the copy before the Progress
        // screen reads the records.
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        ProgressFragment progress = openProgress();
        ProgressCalendarFragment calendar = progress.pagerAdapter.calendarFragment;
        assertEquals("4", calendar.workoutsView.getText().toString());
        assertEquals("3", calendar.bestStreakView.getText().toString());
        assertEquals("3", calendar.currentStreakView.getText().toString());

        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        // Two days ago may fall in the previous month, whose page must be shown before the tap.
        if (twoDaysAgo.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            calendar.previousButton.performClick();
        }
        tap(shownMonth(calendar), twoDaysAgo.get(Calendar.DAY_OF_MONTH));
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class,
                shadowOf(progress).getNextStartedActivity()).setup().get();
        // Both day -2 rows appear on the one day screen, as its 12:30 am and 07:15 pm entries.
        assertEquals(Arrays.asList(
                "Complete Workout", "12:30 am", "Complete Workout", "07:15 pm"), rows(record.recordList));
    }

    private void assertStreaks(String best, String current) {
        // The screen is built directly, without the home button or an intent, and its streak
        // fields are read right after setup.
        ProgressCalendarFragment calendar = Robolectric.buildActivity(ProgressFragment.class).setup().get()
                .pagerAdapter.calendarFragment;
        assertEquals(best, calendar.bestStreakView.getText().toString());
        assertEquals(current, calendar.currentStreakView.getText().toString());
    }

    private ProgressFragment openProgress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work posted to the main looper during setup before the button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ib_progress).performClick();
        // Under Robolectric the click only records the started intent; the next screen is built
        // from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProgressFragment.class.getName(), intent.getComponent().getClassName());
        ProgressFragment progress = Robolectric.buildActivity(ProgressFragment.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return progress;
    }

    /** The month page in view: the pager lays the current page at its left edge. */
    private static MonthView shownMonth(ProgressCalendarFragment calendar) {
        for (int i = 0; i < calendar.calendarPager.getChildCount(); i++) {
            View page = calendar.calendarPager.getChildAt(i);
            // A page scrolled off to either side has a non-zero left; with no page at 0 the test
            // fails.
            if (page.getLeft() == 0) {
                return (MonthView) page;
            }
        }
        throw new AssertionError("no month page in view");
    }

    /** A tap at the centre of the day's circle, placed as MonthView draws it. */
    private static void tap(MonthView month, int day) {
        float r = month.circleRadius;
        // Seven columns of circles span the width with six gaps and six rows span the height with
        // five, each inset by the padding and one radius.
        float xStep = (month.getWidth() - 2 * month.paddingX - 2 * r) / 6;
        float yStep = (month.getHeight() - 2 * month.paddingY - 2 * r) / 5;
        // Cells count from the first weekday column: with firstDayOffset 3, day 10 is cell 12,
        // column 5 of row 1.
        int cell = month.firstDayOffset + day - 1;
        float x = cell % 7 * xStep + month.paddingX + r;
        float y = cell / 7 * yStep + month.paddingY + r;
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, so the assertions rely on MonthView acting on it alone.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        month.dispatchTouchEvent(down);
        down.recycle();
    }

    /**
     * Reads the name and description of each row the list has laid out, in pairs, in display
     * order.
     */
    private static ArrayList<String> rows(RecyclerView list) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.custom_workout_item_name)).getText().toString());
            texts.add(((TextView) row.findViewById(R.id.custom_workout_description)).getText().toString());
        }
        return texts;
    }

    /** Saves the days as a finished workout does: calendar_name.json and the calender preference. */
    private void seed(CalendarRecord... days) throws Exception {
        ArrayList<CalendarRecord> list = new ArrayList<>(Arrays.asList(days));
        String json = new Gson().toJson(list);
        // Mode 0 is MODE_PRIVATE and replaces any earlier file, so each seed call starts the data
        // over.
        try (FileOutputStream out = context.openFileOutput("calendar_name.json", 0)) {
            out.write(json.getBytes());
        }
        context.getSharedPreferences("calender", 0).edit().putString("calender_value_save", json).commit();
        // commit has already written the preference, so reading the records now loads exactly
        // these days.
        DataManager.readCalendarRecord(context);
    }

    private static void insertSport(SQLiteDatabase db, int offset, String time) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        ContentValues row = new ContentValues();
        row.put(RecordColumns.exerciseCount, 12);
        row.put(RecordColumns.completedExercises, "12");
        row.put(RecordColumns.workoutTimeYear, c.get(Calendar.YEAR));
        // This table stores months from 0, as Calendar does, unlike CalendarRecord.
        row.put(RecordColumns.workoutTimeMonth, c.get(Calendar.MONTH));
        row.put(RecordColumns.workoutTimeDay, c.get(Calendar.DAY_OF_MONTH));
        row.put(RecordColumns.workoutDetailTime, time);
        row.put(RecordColumns.workoutDuration, "7");
        row.put(RecordColumns.completionRate, "100");
        row.put(RecordColumns.pauseCount, "0");
        db.insert("sportRecord", null, row);
    }

    private static CalendarRecord day(int offset, Record... records) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        CalendarRecord day = new CalendarRecord();
        day.setYear(c.get(Calendar.YEAR));
        // CalendarRecord months run 1..12.
        day.setMonth(c.get(Calendar.MONTH) + 1);
        day.setDay(c.get(Calendar.DAY_OF_MONTH));
        day.setRecords(new ArrayList<>(Arrays.asList(records)));
        return day;
    }

    /**
     * hour and minute give the time of day; minutes and calories are the workout's duration and
     * energy.
     */
    private static Record record(String name, int hour, int minute, int minutes, int calories) {
        Record r = new Record();
        r.setWorkoutName(name);
        r.setRecordHour(hour);
        r.setRecordMinute(minute);
        r.setMinute(minutes);
        r.setCalorie(calories);
        return r;
    }

    private static String monthOnly(Calendar c) {
        // Full month name in the default locale; Calendar.MONTH is 0-based, matching the array.
        return DateFormatSymbols.getInstance().getMonths()[c.get(Calendar.MONTH)];
    }

    private static String monthName(Calendar c) {
        return monthOnly(c) + " " + c.get(Calendar.YEAR);
    }
}
