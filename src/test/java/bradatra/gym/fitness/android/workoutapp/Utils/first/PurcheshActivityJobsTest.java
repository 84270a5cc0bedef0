/*
 * Tests the subscription screen (PurcheshActivity) as reached from the workout list. Every test
 * builds it from the intent that fromUnlockDialog captures, so it gets the same extras the app
 * sends. Tapping a plan sets the public sku field and switches the check marks. Pay either runs
 * the billing flow, which refuses here, or only shows a toast when a subscription was already
 * found. Close either finishes the screen or, with the MY_KEY extra, starts MainActivity instead.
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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bradatra.gym.fitness.android.workoutapp.AdHelperState;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import c.b.a.a.a.d_2;

/**
 * Jobs of the subscription screen (PurcheshActivity), opened from the unlock dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PurcheshActivityJobsTest {

    @Rule
    public final AdHelperState adState = new AdHelperState();

    @Before
    public void setUp() {
        DataManager.setup(RuntimeEnvironment.getApplication());
    }

    @Test
    public void choosingAPlanShowsOnlyItsCheckAndUnpaidPayUnlocksNothing() {
        PurcheshActivity purchase = Robolectric.buildActivity(PurcheshActivity.class, fromUnlockDialog()).setup().get();
        // Before any tap the one-month plan is selected.
        assertEquals("fitness_onemonth", purchase.sku);

        // Each row pairs a plan's tap target with its check mark, in the same order as skus.
        int[][] plans = {
                {R.id.img_3_month, R.id.img_3_month_c},
                {R.id.img_6_month, R.id.img_6__month_c},
                {R.id.img_year, R.id.img_year_c},
                {R.id.img_1_month, R.id.img_1_month_c},
        };
        String[] skus = {"fitness_threemonth", "fitness_sixmonth", "fitness_oneyear", "fitness_onemonth"};
        for (int p = 0; p < plans.length; p++) {
            purchase.findViewById(plans[p][0]).performClick();
            assertEquals(skus[p], purchase.sku);
            for (int[] plan : plans) {
                // Reference equality on the arrays finds the tapped plan: only its check is
                // VISIBLE, and the others are GONE, not INVISIBLE.
                assertEquals(plan == plans[p] ? View.VISIBLE : View.GONE,
                        purchase.findViewById(plan[1]).getVisibility());
            }
        }

        // The billing stand-in refuses: the error path runs, no purchase flow starts, no toast,
        // and the workouts stay locked.
        purchase.findViewById(R.id.img_3_month).performClick();
        shadowOf(purchase).getNextStartedActivityForResult(); // the list's start of this screen
        purchase.findViewById(R.id.pay_primium).performClick();
        // Runs the billing callbacks posted to the main looper before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(purchase).getNextStartedActivityForResult());
        assertNull(ShadowToast.getLatestToast());
        // The default of false means the flag was never written as true.
        assertFalse(purchase.getSharedPreferences("prefrerencess", 0).getBoolean("DONT_SHOW_AD", false));
    }

    @Test
    public void payWhenTheBillingCheckFoundASubscriptionOnlyToasts() {
        Intent intent = fromUnlockDialog();
        // The flag comes from the list's billing check, which sees the recorded subscription.
        d_2.recordSubscriptionForTest("fitness_oneyear", false);
        // Building the list runs the billing check that writes the flag this screen reads when Pay
        // is tapped.
        Robolectric.buildActivity(WorkoutFragment.class).setup();

        PurcheshActivity purchase = Robolectric.buildActivity(PurcheshActivity.class, intent).setup().get();
        shadowOf(purchase).getNextStartedActivityForResult(); // the list's start of this screen
        purchase.findViewById(R.id.pay_primium).performClick();
        assertEquals("purchess", ShadowToast.getTextOfLatestToast());
        // With a subscription found, Pay starts no purchase flow.
        assertNull(shadowOf(purchase).getNextStartedActivityForResult());
    }

    @Test
    public void closeGoesBackOrHomeWithMyKey() {
        PurcheshActivity purchase = Robolectric.buildActivity(PurcheshActivity.class, fromUnlockDialog()).setup().get();
        // Without MY_KEY, close only finishes the screen.
        purchase.findViewById(R.id.close_dilog).performClick();
        assertTrue(purchase.isFinishing());

        Intent withKey = fromUnlockDialog().putExtra("MY_KEY", 1);
        purchase = Robolectric.buildActivity(PurcheshActivity.class, withKey).setup().get();
        purchase.findViewById(R.id.close_dilog).performClick();
        // With MY_KEY set to 1, close keeps the screen and starts MainActivity instead.
        assertFalse(purchase.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(purchase).getNextStartedActivity().getComponent().getClassName());
    }

    /** The intent the unlock dialog's "unlock all" fires from the workout list. */
    private static Intent fromUnlockDialog() {
        // With nothing recorded, row 1 is locked, so tapping it opens unlockDialog instead of a
        // workout.
        WorkoutFragment list = Robolectric.buildActivity(WorkoutFragment.class).setup().get();
        // Drains the messages posted during setup so the rows exist before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv_catalog_recycler_view))
                .getChildAt(1).performClick();
        // The button lives in the dialog window's decor view, not in the activity's own views.
        list.unlockDialog.getWindow().getDecorView().findViewById(R.id.unlock_all_product).performClick();
        // The popped intent becomes the launch intent of PurcheshActivity; the list screen itself
        // is left running.
        return shadowOf(list).getNextStartedActivity();
    }
}
