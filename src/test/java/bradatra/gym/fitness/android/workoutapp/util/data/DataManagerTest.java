package bradatra.gym.fitness.android.workoutapp.util.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsWorkoutsAndExercisesFromTheAssets() {
        DataManager.setup(context);

        assertNotNull(DataManager.getExerciseItemData("REST"));
        int normal = 0;
        for (WorkoutItemData workout : DataManager.workoutItemDatas) {
            normal += "Normal".equals(workout.getType()) ? 1 : 0;
            for (WorkoutItemExerciseData step : workout.getExercises()) {
                assertNotNull(workout.getName(), DataManager.getExerciseItemData(step.getId()));
            }
        }
        assertTrue(normal > 0);
        assertEquals("TOTAL BODY", DataManager.workoutItemDatas.get(0).getName());
        assertEquals(DataManager.exerciseItemDatas.size(), DataManager.soundMap1.size());
    }

    @Test
    public void customWorkoutListIsSavedAndReadBack() {
        WorkoutItemData custom = new WorkoutItemData();
        custom.setName("My Mix");
        custom.setType("Custom");
        custom.setCircuit(2);
        custom.setExercises(new ArrayList<>());
        DataManager.customCreateWorkoutList = new ArrayList<>();
        DataManager.customCreateWorkoutList.add(custom);
        DataManager.saveCustomCreateWorkout(context);

        DataManager.customCreateWorkoutList = new ArrayList<>();
        DataManager.readCustomWorkOutData(context);

        assertEquals(1, DataManager.customCreateWorkoutList.size());
        assertEquals("My Mix", DataManager.customCreateWorkoutList.get(0).getName());
        assertEquals(Integer.valueOf(2), DataManager.customCreateWorkoutList.get(0).getCircuit());
    }
}
