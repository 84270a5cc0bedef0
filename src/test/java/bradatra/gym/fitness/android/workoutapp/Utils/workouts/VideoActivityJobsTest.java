/*
 * Launches VideoActivity under Robolectric with one DataManager exercise in the "exerciseItemData"
 * extra. It then checks that the activity holds that exercise and that its VideoView received the
 * exercise's link and was started.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;

/**
 * VideoActivity: nothing in the app starts it; started with the extra it reads, it plays that
 * exercise's video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityJobsTest {

    @Test
    public void playsTheVideoOfTheExerciseItIsGiven() {
        DataManager.setup(RuntimeEnvironment.getApplication());
        ExerciseItemData exercise = DataManager.exerciseItemDatas.get(1);
        // Overwriting the link fixes the expected URI, whatever the loaded data holds.
        exercise.video_link = "file:///sdcard/jumping_jack.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("exerciseItemData", exercise);

        // setup() runs create, start and resume, so the view is configured before the checks.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        assertEquals(exercise.getName(), video.exerciseItemData.getName());
        ShadowVideoView view = shadowOf((VideoView) video.findViewById(R.id.video));
        assertEquals("file:///sdcard/jumping_jack.mp4", view.getVideoURIString());
        // ShadowVideoView reports START once start() has been called on the view.
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
    }
}
