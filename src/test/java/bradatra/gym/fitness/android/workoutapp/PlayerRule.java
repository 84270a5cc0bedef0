/*
 * Prepares PlayingActivity tests by giving fake media a short duration, loading workout data and
 * sounds, and emptying the workout history before each test. Tests start players through start so
 * the rule can track every controller. After the test, the rule drives each tracked controller
 * down through pause, stop and destroy.
 */
package bradatra.gym.fitness.android.workoutapp;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.SoundManager;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

/**
 * The player's setup for the tests that start it: workout data, an empty workout history, sounds
 * and short media, and every player started through it destroyed after the test.
 */
public class PlayerRule extends ExternalResource {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<PlayingActivity>> started = new ArrayList<>();

    @Override
    protected void before() {
        // Every media source reports a 300 ms duration and no preparation delay, so clips end
        // quickly under Robolectric's fake player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        DataManager.setup(context);
        // This runs after DataManager.setup, so whatever history setup loaded is replaced by an
        // empty list.
        DataManager.calendarRecordList = new ArrayList<>();
        SoundManager.setup(context);
    }

    @Override
    protected void after() {
        for (ActivityController<PlayingActivity> controller : started) {
            // Teardown follows the real lifecycle order. A player that is never destroyed could
            // keep its timers running into the next test.
            controller.pause().stop().destroy();
        }
    }

    public PlayingActivity start(WorkoutItemData workout) {
        // The workout travels under the extra key "workoutItemData", which is the key
        // PlayingActivity reads.
        return start(new Intent(context, PlayingActivity.class).putExtra("workoutItemData", workout));
    }

    public PlayingActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume before the controller is
        // recorded for teardown.
        ActivityController<PlayingActivity> controller = Robolectric.buildActivity(PlayingActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }
}
