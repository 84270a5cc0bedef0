/*
 * Drives the custom-workout list screen under Robolectric and checks what it shows and which
 * screens it opens. setUp clears the shared static state first: the interstitial, the DataManager
 * custom list, the builder's picked exercises and the reload flag, so every test starts from an
 * empty list. The first test puts two workouts straight into DataManager.customCreateWorkoutList
 * before the screen is built. The second starts empty, pauses the list, saves a workout through
 * GenerateWorkoutActivity and resumes, so the list has to show data written by another screen.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomListActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.GenerateWorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

/**
 * The list of custom workouts: its rows, the empty hint, "+" and a row tap.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFragmentJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Leaves no interstitial from an earlier test in the shared AdHelper field.
        AdHelper.interstitialAd = null;
        DataManager.setup(context);
        // Replaces whatever setup loaded, so the screen starts with no custom workouts; the hint
        // check in the second test depends on this.
        DataManager.customCreateWorkoutList = new ArrayList<>();
        // The builder's selection is static and outlives a test; without clearing it, the save in
        // the second test would hold more than its twelve exercises.
        CustomWorkoutActivity.selectedWorkoutExercises.clear();
        CustomFragment.reloadNeeded = false;
    }

    @Test
    public void listShowsWorkoutsAndOpensTheBuilderAndTheTappedWorkout() {
        // Entries are added before buildActivity so that the rows built during setup already
        // include them.
        DataManager.customCreateWorkoutList.add(workout("Legs", 30, 200));
        DataManager.customCreateWorkoutList.add(workout("Arms", 12, 85));
        CustomFragment list = Robolectric.buildActivity(CustomFragment.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_custom_workout);
        assertEquals(2, rows.getChildCount());
        assertEquals("Arms", text(rows.getChildAt(1), R.id.custom_workout_item_name));
        // The description joins time and calories, so 12 and 85 become "12 mins ∙ 85 calories".
        assertEquals("12 mins ∙ 85 calories", text(rows.getChildAt(1), R.id.custom_workout_description));
        // With rows present the hint is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.tv_tap_add_start).getVisibility());

        list.findViewById(R.id.iv_add_workout_btn).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so the row tap below
        // reads its own intent.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomWorkoutActivity.class.getName(), add.getComponent().getClassName());
        // The default of 0 separates a missing extra from the page index 1 the add button sends.
        assertEquals(1, add.getIntExtra(CustomWorkoutActivity.pageIndexExtra, 0));

        rows.getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Arms", ((WorkoutItemData) open.getSerializableExtra("workoutItemData")).getName());
        // The default of -1 makes a missing position fail instead of matching row 0.
        assertEquals(1, open.getIntExtra("position", -1));
    }

    @Test
    public void hintShowsWhenEmptyAndASavedWorkoutShowsFirstOnReturn() {
        // The controller is kept so the same screen can be paused and resumed around the save.
        ActivityController<CustomFragment> controller = Robolectric.buildActivity(CustomFragment.class).setup();
        CustomFragment list = controller.get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_tap_add_start).getVisibility());
        // Pausing here means the resume below runs the list's resume path, where the new workout
        // has to appear.
        controller.pause();

        // The save screen of the build flow, with three exercises of each category picked.
        for (int id : new int[] {1, 2, 3, 5, 6, 7, 9, 10, 11, 13, 14, 15}) {
            CustomWorkoutActivity.selectedWorkoutExercises.add(DataManager.getExerciseItemData(id));
        }
        GenerateWorkoutActivity save = Robolectric.buildActivity(GenerateWorkoutActivity.class).setup().get();
        ((TextView) save.findViewById(R.id.et_workout_name)).setText("Full Mix");
        // The save click stores "Full Mix" in the shared data that the paused list reads.
        save.findViewById(R.id.rl_save_workout).performClick();

        controller.resume();
        RecyclerView rows = list.findViewById(R.id.rv_custom_workout);
        assertEquals(1, rows.getChildCount());
        assertEquals("Full Mix", text(rows.getChildAt(0), R.id.custom_workout_item_name));
        assertEquals(View.INVISIBLE, list.findViewById(R.id.tv_tap_add_start).getVisibility());
        // The flag is read after the resume that showed the new row and must be false at that
        // point.
        assertFalse(CustomFragment.reloadNeeded);
    }

    /**
     * Finds a TextView under the given root and returns its text as a String; a view of another
     * type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds a "Custom" workout with an empty exercise list; the tests only check its name, time
     * and calorie.
     */
    private static WorkoutItemData workout(String name, int minutes, int calories) {
        WorkoutItemData workout = new WorkoutItemData();
        workout.setName(name);
        workout.setType("Custom");
        workout.setTime(minutes);
        workout.setCalorie(calories);
        workout.setExercises(new ArrayList<>());
        return workout;
    }
}
