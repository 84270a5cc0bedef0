/*
 * Tests the built-in workout list (WorkoutFragment): which workouts appear, how a row is drawn,
 * and how the premium lock sends a tap either to WorkoutActivity or to unlockDialog. open builds
 * the screen with an explicit intent and drains the main looper, so the rows and the subscription
 * check are in place before assertions. A record made with d_2.recordSubscriptionForTest before
 * open decides the lock; with none, every row after the first is locked. The AdHelperState rule
 * resets the shared ad fields the check writes.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.WorkoutAdapter;
import bradatra.gym.fitness.android.workoutapp.AdHelperState;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.WorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;
import c.b.a.a.a.d_2;

/**
 * Jobs of the built-in workout list (WorkoutFragment): the rows, the premium lock and the unlock
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutFragmentJobsTest {

    @Rule
    public final AdHelperState adState = new AdHelperState();

    @Before
    public void setUp() {
        DataManager.setup(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listShowsNormalWorkoutsAndOnlyTheFirstOpensWhileUnpaid() {
        WorkoutFragment list = open().get();
        RecyclerView rows = list.findViewById(R.id.rv_catalog_recycler_view);

        // The expected row count comes from DataManager: only entries of type "Normal" are listed.
        List<String> normal = new ArrayList<>();
        for (WorkoutItemData w : DataManager.workoutItemDatas) {
            if ("Normal".equals(w.getType())) {
                normal.add(w.getName());
            }
        }
        assertEquals(normal.size(), rows.getChildCount());
        // list.workoutItemDatas holds exactly what the rows show, so entry 0 describes row 0.
        WorkoutItemData first = list.workoutItemDatas.get(0);
        assertEquals("Beginner", text(rows.getChildAt(0), R.id.tv_title_text));
        assertEquals(first.getLevel() + " \u2219 " + first.getTime() + " mins \u2219 "
                + first.getCalorie() + " calories", text(rows.getChildAt(0), R.id.tv_kcal_text));
        assertTrue(((android.widget.ImageView) rows.getChildAt(0).findViewById(R.id.iv_thumb_image))
                .getDrawable() != null);
        // While unpaid, row 0 is open and every later row shows the lock.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.lock_lay).getVisibility());
        for (int i = 1; i < rows.getChildCount(); i++) {
            assertEquals(View.VISIBLE, rows.getChildAt(i).findViewById(R.id.lock_lay).getVisibility());
        }

        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Beginner", ((WorkoutItemData) intent.getSerializableExtra("workoutItemData")).getName());
        // The position extra equals the index of the tapped row.
        assertEquals(0, intent.getIntExtra("position", -1));

        // A locked row opens the unlock dialog, not the workout.
        rows.getChildAt(1).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(list.unlockDialog.isShowing());
        // A click that reaches the screen itself does nothing.
        list.onClick(rows);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void anExtraFirstRowMovesEveryWorkoutOneRowDown() {
        WorkoutFragment list = open().get();
        RecyclerView rows = list.findViewById(R.id.rv_catalog_recycler_view);
        ((WorkoutAdapter) rows.getAdapter()).headerView = new View(list);
        rows.setAdapter(rows.getAdapter());
        assertEquals(list.workoutItemDatas.size() + 1, rows.getChildCount());
        for (int i = 1; i < rows.getChildCount(); i++) {
            assertEquals(list.workoutItemDatas.get(i - 1).getName(), text(rows.getChildAt(i), R.id.tv_title_text));
        }
    }

    @Test
    public void unlockDialogWatchWithoutAdKeepsLockedUnlockAllOpensPurchaseCloseDismisses() {
        ActivityController<WorkoutFragment> controller = open();
        WorkoutFragment list = controller.get();
        RecyclerView rows = list.findViewById(R.id.rv_catalog_recycler_view);
        // Row 2 is locked, so the tap opens the dialog whose buttons are tested below.
        rows.getChildAt(2).performClick();
        View dialog = list.unlockDialog.getWindow().getDecorView();

        // No interstitial is loaded: continueWithoutAd is handed no workout, so nothing opens.
        dialog.findViewById(R.id.watch_video_full).performClick();
        // Runs anything the watch button posted before checking that nothing opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(list.unlockDialog.isShowing());

        dialog.findViewById(R.id.unlock_all_product).performClick();
        Intent purchase = shadowOf(list).getNextStartedActivity();
        // The dialog is not dismissed here; the cancel button does that next.
        assertEquals(PurcheshActivity.class.getName(), purchase.getComponent().getClassName());

        // The cancel button dismisses the dialog.
        dialog.findViewById(R.id.cancle_free).performClick();
        assertFalse(list.unlockDialog.isShowing());

        // Coming back to the list also closes a dialog left open.
        rows.getChildAt(1).performClick();
        assertTrue(list.unlockDialog.isShowing());
        // The pause and resume cycle dismisses the open dialog.
        controller.pause().resume();
        assertFalse(list.unlockDialog.isShowing());
    }

    @Test
    public void firstSubscriptionRecordDecidesTheLock() {
        // An active plan unlocks every row, and a locked row then opens directly.
        d_2.recordSubscriptionForTest("fitness_threemonth", false);
        WorkoutFragment list = open().get();
        RecyclerView rows = list.findViewById(R.id.rv_catalog_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.lock_lay).getVisibility());
        }
        rows.getChildAt(3).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), intent.getComponent().getClassName());
        // Row 3 opens straight away and carries its own index as the position.
        assertEquals(3, intent.getIntExtra("position", -1));
        // The dialog is still null because no tap ever hit a locked row.
        assertNull(list.unlockDialog);

        // An expired one-month record is checked first and decides: the active year plan is not
        // looked at, so the rows lock again.
        d_2.recordSubscriptionForTest("fitness_onemonth", true);
        d_2.recordSubscriptionForTest("fitness_oneyear", false);
        list = open().get();
        rows = list.findViewById(R.id.rv_catalog_recycler_view);
        // The default of true means only a written false passes: the expired record turned the ad
        // flag off.
        assertFalse(list.getSharedPreferences("prefrerencess", 0).getBoolean("DONT_SHOW_AD", true));
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.lock_lay).getVisibility());
        rows.getChildAt(1).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(list.unlockDialog.isShowing());
    }

    private static ActivityController<WorkoutFragment> open() {
        // An explicit intent naming WorkoutFragment, as the app would send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutFragment.class);
        ActivityController<WorkoutFragment> controller =
                Robolectric.buildActivity(WorkoutFragment.class, intent).setup();
        // Drains the messages posted during setup, including the subscription check's results,
        // before the caller reads the rows.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String text(View row, int id) {
        // Same lookup as in the other tests: a TextView under the row, returned as a String.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
