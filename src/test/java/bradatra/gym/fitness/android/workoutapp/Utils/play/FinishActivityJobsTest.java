/*
 * Runs a short built-in workout in PlayingActivity to its end and checks what that leaves behind:
 * one calendar record for today, stored under the "calender" preferences, and the FinishActivity
 * screen built from the intent the player starts. PlayerRule starts the player and resets its
 * state. The player's clock runs in real time, so waitUntil polls until the player finishes.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.play;

import static bradatra.gym.fitness.android.workoutapp.RealTime.idle;
import static bradatra.gym.fitness.android.workoutapp.RealTime.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bradatra.gym.fitness.android.workoutapp.PlayerRule;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.CalendarRecord;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.Record;

/** The end of a built-in workout: today's record and the finished screen (J16, J17). */
@RunWith(RobolectricTestRunner.class)
public class FinishActivityJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final PlayerRule players = new PlayerRule();

    @Test
    public void finishedWorkoutSavesTodaysRecordAndShowsItsTotals() {
        PlayingActivity player = start();
        // The two exercises take about four seconds in all (1 s ready and 1 s work each), and
        // waitUntil polls until the player finishes.
        waitUntil(player::isFinishing);

        Calendar today = Calendar.getInstance();
        ArrayList<CalendarRecord> saved = DataManager.getCalendarRecordList(context);
        // A fresh run stores exactly one day.
        assertEquals(1, saved.size());
        CalendarRecord day = saved.get(0);
        assertEquals(today.get(Calendar.YEAR), day.getYear());
        // Calendar.MONTH counts from 0 while the record's month counts from 1, hence the + 1.
        assertEquals(today.get(Calendar.MONTH) + 1, day.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), day.getDay());
        Record record = day.getRecords().get(0);
        assertEquals("TOTAL BODY", record.getWorkoutName());
        // The getters return Integer, so the expected values are boxed too.
        assertEquals(Integer.valueOf(36), record.getCalorie());
        assertEquals(Integer.valueOf(3), record.getMinute());
        String kept = context.getSharedPreferences("calender", 0).getString("calender_value_save", "");
        // The stored JSON string has to contain both the workout name and "day":N for today.
        assertTrue(kept, kept.contains("TOTAL BODY") && kept.contains("\"day\":" + day.getDay()));

        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from the player's own intent checks the extras it really sends.
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, next).setup().get();
        idle();
        assertEquals("36", text(finish, R.id.tv_calories_number));
        // Two exercises were played, so the count is 2.
        assertEquals("2", text(finish, R.id.tv_exercise_number));
        assertEquals("3", text(finish, R.id.tv_minute_number));
        assertEquals("TOTAL BODY", text(finish, R.id.tv_7min_abs_text));

        // The save button leads back to MainActivity.
        finish.findViewById(R.id.rl_save_layout).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two exercises of TOTAL BODY (36 kcal, 3 min), each 1 s ready and 1 s work. */
    private PlayingActivity start() {
        // Ready 1 s, work 1 s, exercises 1 and 2.
        return players.start(PlayingActivityJobsTest.workout(1, 1, 1, 2));
    }

    private static String text(FinishActivity screen, int id) {
        // String.valueOf turns the CharSequence into a String for comparison.
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }
}
