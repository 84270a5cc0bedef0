package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;

/**
 * VideoActivity: nothing in the app starts it; started with the extra it reads, it holds that
 * exercise.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityJobsTest {

    @Test
    public void opensWithTheExerciseItIsGiven() {
        DataManager.setup(RuntimeEnvironment.getApplication());
        ExerciseItemData exercise = DataManager.exerciseItemDatas.get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("exerciseItemData", exercise);

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        assertEquals(exercise.getName(), video.exerciseItemData.getName());
        assertNotNull(video.findViewById(R.id.video));
    }
}
