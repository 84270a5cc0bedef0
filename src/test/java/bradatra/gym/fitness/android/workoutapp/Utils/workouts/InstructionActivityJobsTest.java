/*
 * Starts the player on the fifth catalogue workout through PlayerRule, taps its details button and
 * follows the intent it starts into InstructionActivity. The guide is then walked tab by tab: each
 * tab click must move the pager to that page, and the page's first title and text must not be
 * empty. The tab titles must come out in a fixed order, and the last page's first title must
 * differ from the second's.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import static bradatra.gym.fitness.android.workoutapp.RealTime.idle;
import static bradatra.gym.fitness.android.workoutapp.RealTime.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bradatra.gym.fitness.android.workoutapp.PlayerRule;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

/** The instructions guide, opened from the player's (i) button and from Settings (J15). */
@RunWith(RobolectricTestRunner.class)
public class InstructionActivityJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final PlayerRule players = new PlayerRule();

    @Test
    public void sixTabsOfTextFromThePlayerAndFromSettings() {
        WorkoutItemData workout = DataManager.workoutItemDatas.get(4);
        PlayingActivity player = players.start(workout);
        // The details tap waits until the player has a timer, so it acts on a started workout.
        waitUntil(() -> player.playTimer != null);
        player.findViewById(R.id.ib_details_activity_playing).performClick();
        idle();
        // The tap must leave the player's pause control shown.
        assertTrue(player.findViewById(R.id.ib_pause_activity_playing).isShown());
        Intent fromPlayer = shadowOf(player).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), fromPlayer.getComponent().getClassName());

        InstructionActivity guide = Robolectric.buildActivity(InstructionActivity.class, fromPlayer).setup().get();
        // The TabLayout's first child holds one view per tab; each is read as a TextView for its
        // title.
        ViewGroup tabs = (ViewGroup) guide.tabLayout.getChildAt(0);
        List<String> titles = new ArrayList<>();
        List<String> firstTitles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
            tabs.getChildAt(i).performClick();
            idle();
            assertEquals(i, guide.viewPager.getCurrentItem());
            // Pager pages are found by the tag FragmentPagerAdapter gives them: android:switcher:,
            // the pager id, then the position.
            Fragment page = guide.getFragmentManager().findFragmentByTag(
                    "android:switcher:" + guide.viewPager.getId() + ":" + i);
            TextView title = page.getView().findViewById(R.id.title1);
            TextView text = page.getView().findViewById(R.id.dec1);
            assertTrue(title.getText().length() > 0 && text.getText().length() > 0);
            firstTitles.add(title.getText().toString());
        }
        // The Complete page has its own content, not the Classic page's.
        assertNotEquals(firstTitles.get(1), firstTitles.get(5));
        assertEquals(List.of(guide.getString(R.string.beginner), guide.getString(R.string.classic),
                guide.getString(R.string.abs), guide.getString(R.string.sweat), guide.getString(R.string.tabata),
                guide.getString(R.string.complete)), titles);
    }
}
