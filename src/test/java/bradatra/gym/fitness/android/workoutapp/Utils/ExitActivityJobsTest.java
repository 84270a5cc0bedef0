/*
 * Starts ExitActivity directly and checks that its exit button and ad placeholder are shown and
 * that a click on the exit button finishes the activity.
 */
package bradatra.gym.fitness.android.workoutapp.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bradatra.gym.fitness.android.workoutapp.R;

/**
 * The exit screen. Nothing in the app starts it; started by hand it shows its exit button, which
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitActivityJobsTest {

    @Test
    public void theExitButtonClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExitActivity.class);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        assertTrue(exit.findViewById(R.id.exit).isShown());
        // adPlaceholder is read as a field of the activity, so this test depends on that field
        // staying accessible from this package.
        assertTrue(exit.adPlaceholder.isShown());
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.exit).performClick();
        // The click handler finishes the activity synchronously, so no looper idling is needed
        // before this check.
        assertTrue(exit.isFinishing());
    }
}
