/*
 * Drives WorkoutActivity the way a user reaches it: open() builds the WorkoutFragment list, taps a
 * row and starts the detail screen with the intent that tap fired. Each test then clicks views or
 * sends keys and touch events, and reads back window flags, started intents, popup state and tour
 * state. DataManager is reloaded before every test. The main looper is idled after builds and
 * clicks so that posted work has run before the assertions.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import bradatra.gym.fitness.android.workoutapp.AdHelperState;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.WorkoutFragment;
import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;
import c.b.a.a.a.d_2;

/**
 * Jobs of the workout detail screen (WorkoutActivity): what it shows, share, the ready popup and
 * the first-visit tour.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityJobsTest {

    /**
     * Row 3 comes after the first row, so open() records a subscription before tapping it.
     */
    private static final int SWEAT = 3; // list row of "Sweat", whose exercises include one REST

    @Rule
    public final AdHelperState adState = new AdHelperState();

    @Before
    public void setUp() {
        // Reloaded for each test so the list and the detail screen find their workouts and
        // exercises.
        DataManager.setup(RuntimeEnvironment.getApplication());
    }

    @Test
    public void detailShowsTheWorkoutShareSendsAChooserBackCloses() {
        WorkoutActivity detail = open(SWEAT);
        WorkoutItemData sweat = detail.workout;
        assertEquals("Sweat", text(detail, R.id.tv_name_activity_workout));
        // Expected form is level, then time with " mins", then calorie with " calories", joined by
        // spaced U+2219 separators and taken from the same workout object the activity shows.
        assertEquals(sweat.getLevel() + " \u2219 " + sweat.getTime() + " mins \u2219 " + sweat.getCalorie()
                + " calories", text(detail, R.id.tv_energy_activity_workout));
        assertEquals(sweat.getBrief(), text(detail, R.id.tv_describe_activity_workout));
        // Sweat lists 7 steps, one of them REST (id 0).
        assertEquals("6 EXERCISES", text(detail, R.id.tv_numver_activity_workout));
        ViewGroup list = detail.findViewById(R.id.lv_content_activity_workout);
        // The list holds as many rows as the count label states, so the REST step has no row
        // either.
        assertEquals(6, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals(detail.exercises.get(0).getName(),
                ((TextView) row.findViewById(R.id.tv_name_item_workout)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.iv_show_item_workout)).getDrawable());
        assertTrue((detail.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // A tap on an exercise only logs: nothing opens.
        ((ViewGroup) row).getChildAt(0).performClick();
        // Idling for one second lets any posted or delayed work from the tap run before the test
        // checks that nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail.findViewById(R.id.ib_share_activity_workout).performClick();
        // getNextStartedActivity removes what it returns, so later checks see only newer starts.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text travels in the SEND intent wrapped inside the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("This Sweat " + detail.getString(R.string.share), send.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.ib_back_activity_workout).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void startShowsReadyPopupThatOpensPlayingOrCloses() {
        WorkoutActivity detail = open(SWEAT);

        // "Need more" and Back both close only the popup and undo the dimming.
        detail.findViewById(R.id.rl_start).performClick();
        assertTrue(detail.readyPopup.isShowing());
        // Showing the popup dims the window to alpha 0.4.
        assertEquals(0.4f, detail.getWindow().getAttributes().alpha, 0.001f);
        detail.popupView.findViewById(R.id.rl_needmore_popup_workout).performClick();
        assertFalse(detail.readyPopup.isShowing());
        assertEquals(1f, detail.getWindow().getAttributes().alpha, 0.001f);

        detail.findViewById(R.id.rl_start).performClick();
        // onKeyDown is called directly. With the popup up, Back closes the popup and the activity
        // stays open.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(detail.readyPopup.isShowing());
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.rl_start).performClick();
        detail.popupView.findViewById(R.id.rl_ready_popup_workout).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), play.getComponent().getClassName());
        // The workout reaches PlayingActivity as a Serializable extra.
        assertEquals("Sweat", ((WorkoutItemData) play.getSerializableExtra("workoutItemData")).getName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void firstVisitTourShowsOnceAndGotItRemovesIt() {
        WorkoutActivity first = open(0);
        ViewGroup decor = (ViewGroup) first.getWindow().getDecorView();
        View layer = first.showcaseHelper.rootLayout;
        // The tour layer is attached directly to the window's decor view.
        assertSame(decor, layer.getParent());
        // The first visit leaves a "show" entry in the helper's preferences, and the second visit
        // below gets no tour.
        assertTrue(first.showcaseHelper.preferences.contains("show"));

        layer.findViewById(R.id.got_it).performClick();
        // Two seconds of idling lets any delayed removal after "got it" finish before the layer is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(layer.getParent());

        WorkoutActivity second = open(0);
        // The second helper still creates its layer but never attaches it, and the activity has no
        // got_it view.
        assertNull(second.showcaseHelper.rootLayout.getParent());
        assertNull(second.findViewById(R.id.got_it));
    }

    /** Opens the list row as a user does; rows past the first need a subscription to open directly. */
    @Test
    public void aPullAtTheTopSpringsBackWhenReleased() {
        WorkoutActivity detail = open(0);
        View content = detail.scrollView.getChildAt(0);
        int top = content.getTop();
        touch(detail.scrollView, MotionEvent.ACTION_DOWN, 100);
        touch(detail.scrollView, MotionEvent.ACTION_MOVE, 130);
        touch(detail.scrollView, MotionEvent.ACTION_MOVE, 200);
        // The finger goes down at y 100, then moves to 130 and 200. It travels 100 pixels, but the
        // content shifts only 35.
        assertEquals(top + 35, content.getTop());
        touch(detail.scrollView, MotionEvent.ACTION_UP, 200);
        assertEquals(top, content.getTop());
    }

    /**
     * Builds a one-pointer event at x 50 and the given y, with both times set to now. It sends the
     * event through the view's normal dispatch, then recycles it.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static WorkoutActivity open(int row) {
        if (row > 0) {
            // Rows after the first get the "fitness_onemonth" entry through d_2 before the tap.
            d_2.recordSubscriptionForTest("fitness_onemonth", false);
        }
        WorkoutFragment workouts = Robolectric.buildActivity(WorkoutFragment.class).setup().get();
        // Idling lets the list create and lay out its rows, so getChildAt(row) finds the one to
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) workouts.findViewById(R.id.rv_catalog_recycler_view)).getChildAt(row).performClick();
        // The intent fired by the row tap, used unchanged to build the detail screen.
        Intent intent = shadowOf(workouts).getNextStartedActivity();
        WorkoutActivity detail = Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
        // Idles again so that work the detail screen posted during setup has run.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static String text(WorkoutActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
