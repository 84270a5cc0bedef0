/*
 * Drives the custom workout flow end to end under Robolectric: each test opens real activities
 * from intents, taps their views, then reads what they show, the toasts they raise, the activities
 * they start and the custom_workout.json file they write. A build runs through
 * CustomWorkoutActivity pages 1 to 4 (one category each, at least three picks), then page 5 (the
 * chosen twelve, reorderable by drag), then GenerateWorkoutActivity for name, cycles and rest,
 * which saves and opens CustomFragment; CustomListActivity shows, starts or deletes a saved
 * workout. Picks travel between pages in CustomWorkoutActivity's static lists and saved workouts
 * live in DataManager's static list, so setUp resets both before every test, and several tests
 * seed them directly to start mid-flow.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.CustomFragment;
import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemExerciseData;

/**
 * Building, saving, opening, starting and deleting a custom workout (steps 1 to 5, the name and
 * save screen, the custom workout screen).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWorkoutJobsTest {

    /**
     * Category names in page order: page n lists CATEGORIES[n - 1], which buildTwelve and
     * chooseTwelve both rely on.
     */
    private static final String[] CATEGORIES = {"TOTAL BODY", "LOWER BODY", "UPPER BODY", "CORE"};
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The statics below outlive any one activity, so each is reset here; otherwise picks,
        // saved workouts or the reload flag left by one test would change the next.
        AdHelper.interstitialAd = null;
        // Loads the catalogue the helpers read: workoutItemDatas for the categories and
        // getExerciseItemData for lookups by id.
        DataManager.setup(context);
        // A fresh list, so saved-workout assertions see only what this test adds.
        DataManager.customCreateWorkoutList = new ArrayList<>();
        CustomWorkoutActivity.chosenExercises.clear();
        CustomWorkoutActivity.pendingExercises.clear();
        CustomWorkoutActivity.stepSelection.clear();
        CustomWorkoutActivity.selectedWorkoutExercises.clear();
        CustomFragment.reloadNeeded = false;
    }

    @Test
    public void stepsOneToFourListEachCategoryAndStepFiveListsTheTwelvePicks() {
        // Rows 0, 2 and 3 on each of steps 1 to 4 give twelve picks; five is the step 5 screen
        // that lists them.
        CustomWorkoutActivity five = buildTwelve(step(1), 0, 2, 3);
        // Step 5's Next starts the save screen, and saving needs a name, so one is typed before
        // the click.
        GenerateWorkoutActivity save = Robolectric.buildActivity(GenerateWorkoutActivity.class, next(five)).setup().get();
        ((TextView) save.findViewById(R.id.et_workout_name)).setText("Leg Day A");
        save.findViewById(R.id.rl_save_workout).performClick();

        // The save opens the custom list, whose "+" starts a second build from nothing.
        CustomFragment list = Robolectric.buildActivity(CustomFragment.class,
                shadowOf(save).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.iv_add_workout_btn).performClick();
        // Rows 1, 2 and 3 this time: buildTwelve's check that step 5 lists exactly the new twelve
        // fails if any pick from the first build survived the save.
        buildTwelve(shadowOf(list).getNextStartedActivity(), 1, 2, 3);
    }

    /** Picks the given rows on steps 1 to 4 and checks that step 5 lists just those twelve. */
    private static CustomWorkoutActivity buildTwelve(Intent intent, int... rows) {
        List<String> picked = new ArrayList<>();
        // Each pass opens the page from the previous page's Next intent, so the page index and
        // picks travel the way the app carries them.
        for (int page = 1; page <= 4; page++) {
            CustomWorkoutActivity activity = open(intent);
            assertEquals("Step " + page + " Of 6", text(activity, R.id.tv_title));
            // The page must list its category's exercises in catalogue order, page 1 TOTAL BODY
            // through page 4 CORE.
            assertEquals(categoryNames(CATEGORIES[page - 1]), rowNames(activity));
            pick(activity, rows);
            picked.addAll(names(activity, rows));
            intent = next(activity);
            // Next must carry the following page number; 0 is the default, so a missing extra
            // fails here.
            assertEquals(page + 1, intent.getIntExtra(CustomWorkoutActivity.pageIndexExtra, 0));
        }
        CustomWorkoutActivity five = open(intent);
        // Step 5 must show all twelve in pick order: page by page, and within a page in the order
        // the rows were tapped.
        assertEquals(picked, rowNames(five));
        return five;
    }

    @Test
    public void nextNeedsThreePicksAndARepickCountsOnce() {
        // Tapping a picked row's radio again takes it back, and the count Next checks must follow
        // that.
        CustomWorkoutActivity activity = open(step(1));
        pick(activity, 0, 1);
        activity.findViewById(R.id.rl_next_step).performClick();
        assertEquals("Please select minimum 3 Exercises", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Three picks, then one taken back: Next is refused again until a third is picked.
        pick(activity, 2, 1);
        // Reset so the next assertion sees a toast raised by this click, not the earlier one with
        // the same text.
        ShadowToast.reset();
        activity.findViewById(R.id.rl_next_step).performClick();
        assertEquals("Please select minimum 3 Exercises", ShadowToast.getTextOfLatestToast());
        // The picks are now rows 0, 2 and 3.
        pick(activity, 3);
        // A fourth pick, then the first taken back: the three left are the step's picks.
        pick(activity, 1, 0);
        CustomWorkoutActivity two = open(next(activity));
        List<String> names = rowNames(activity);
        // Taken-back rows leave the list and the rest keep the order they were tapped: rows 2, 3,
        // then 1, with 0 gone; step 1's Next is what fills pendingExercises.
        assertEquals(List.of(names.get(2), names.get(3), names.get(1)),
                names(CustomWorkoutActivity.pendingExercises));
        assertEquals(categoryNames("LOWER BODY"), rowNames(two));
    }

    @Test
    public void backDropsThatStepsPicksAndCancelClearsThem() {
        CustomWorkoutActivity one = open(step(1));
        pick(one, 0, 1, 2);
        CustomWorkoutActivity two = open(next(one));
        pick(two, 0, 1, 2);
        // Back closes step 2 only; step 1 stays alive in this test and is reused below.
        two.findViewById(R.id.ib_custom_back).performClick();
        assertTrue(two.isFinishing());

        // Back on step 1 (its picks still shown): step 2 starts from step 1's picks alone.
        two = open(next(one));
        assertEquals(names(one, 0, 1, 2), names(CustomWorkoutActivity.pendingExercises));
        pick(two, 3, 1, 2);
        two.findViewById(R.id.tv_cancel_btn).performClick();
        assertTrue(two.isFinishing());

        // After Cancel, a new build starts from nothing.
        CustomWorkoutActivity again = open(step(1));
        pick(again, 1, 2, 3);
        next(again);
        // Had Cancel left step 1's earlier picks behind, they would stand before these three.
        assertEquals(names(again, 1, 2, 3), names(CustomWorkoutActivity.pendingExercises));
    }

    @Test
    public void backFromStepFiveDropsStepFoursPicksForItsRepick() {
        // Seeds the state steps 1 to 3 would leave, ids 1 to 3, 5 to 7 and 9 to 11, in both lists,
        // so step 4 can be opened directly.
        for (int id = 1; id <= 9; id += 4) {
            for (int k = 0; k < 3; k++) {
                CustomWorkoutActivity.pendingExercises.add(DataManager.getExerciseItemData(id + k));
            }
        }
        CustomWorkoutActivity.chosenExercises.addAll(CustomWorkoutActivity.pendingExercises);
        List<String> expected = names(CustomWorkoutActivity.pendingExercises);
        CustomWorkoutActivity four = open(step(4));
        pick(four, 0, 1, 2);
        // Step 5 is opened from step 4's Next and closed at once with its back button.
        open(next(four)).findViewById(R.id.ib_custom_back).performClick();

        // Step 4 still shows its picks: they are taken back and three others picked.
        pick(four, 0, 1, 2, 1, 2, 3);
        // Taps on rows 0, 1 and 2 take them back, then 1, 2 and 3 are picked, so step 5 must show
        // the nine seeded plus rows 1 to 3; a stale row 0 would break the match.
        expected.addAll(names(four, 1, 2, 3));
        assertEquals(expected, rowNames(open(next(four))));
    }

    @Test
    public void aStepFindsItsCategoryWhereverItStandsInTheList() {
        // CORE moves to the end of the workout list, past its own exercise count.
        DataManager.workoutItemDatas.add(DataManager.workoutItemDatas.remove(3));
        // Index 3 now holds the category that followed CORE, so step 4 passes only if it finds
        // CORE by name rather than by position.
        assertEquals(categoryNames("CORE"), rowNames(open(step(4))));
    }

    @Test
    public void dragOnStepFiveGivesTheOrderThatIsSaved() throws Exception {
        // Ids 1 to 3, 5 to 7, 9 to 11 and 13 to 15: twelve exercises, as steps 1 to 4 would leave
        // them, seeded straight into pendingExercises for step 5.
        for (int id = 1; id <= 16; id += 4) {
            for (int k = 0; k < 3; k++) {
                CustomWorkoutActivity.pendingExercises.add(DataManager.getExerciseItemData(id + k));
            }
        }
        List<String> expected = names(CustomWorkoutActivity.pendingExercises);
        // Dragging row 0 down past rows 1 and 2 turns a, b, c into b, c, a: remove(0) leaves b, c,
        // then add(2, a) puts a third.
        expected.add(2, expected.remove(0));

        CustomWorkoutActivity five = open(step(5));
        // Runs pending layout so the RecyclerView has child rows to measure.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = five.findViewById(R.id.rv_exercise_list);
        float[] rowY = new float[3];
        for (int i = 0; i < 3; i++) {
            View row = rv.getChildAt(i);
            // Vertical centre of each row in the RecyclerView's own coordinates, where the touch
            // events are dispatched.
            rowY[i] = row.getTop() - rv.getScrollY() + row.getHeight() / 2f;
        }
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, rowY[0], 0));
        // Holding past the long-press timeout lets the press count as a long press before any move
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i < 3; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 20, rowY[i], 0));
        }
        // Every event shares the same down time, making one gesture that moves to row 1's centre,
        // then row 2's, and lifts over row 2.
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, rowY[2], 0));
        assertEquals(expected, rowNames(five));

        Intent generate = next(five);
        assertEquals(GenerateWorkoutActivity.class.getName(), generate.getComponent().getClassName());
        GenerateWorkoutActivity save = Robolectric.buildActivity(GenerateWorkoutActivity.class, generate).setup().get();
        ((TextView) save.findViewById(R.id.et_workout_name)).setText("Mix");
        save.findViewById(R.id.rl_save_workout).performClick();
        // Saved exercises are stored by id; mapping them back to names checks that the file keeps
        // the dragged order, not the pick order.
        JSONArray exercises = savedJson().getJSONObject(0).getJSONArray("exercises");
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < exercises.length(); i++) {
            saved.add(DataManager.getExerciseItemData(exercises.getJSONObject(i).getInt("id")).getName());
        }
        assertEquals(expected, saved);
    }

    @Test
    public void saveWritesTheWorkoutFirstWithCyclesAndRest() throws Exception {
        // An existing workout, to show that the new one is written before it.
        DataManager.customCreateWorkoutList.add(workout("Old", 1, 10));
        chooseTwelve();
        // Started with no intent; the expected figures below are computed from
        // selectedWorkoutExercises, which chooseTwelve filled.
        GenerateWorkoutActivity activity = Robolectric.buildActivity(GenerateWorkoutActivity.class).setup().get();
        int seconds = 0;
        float calories = 0;
        for (ExerciseItemData exercise : CustomWorkoutActivity.selectedWorkoutExercises) {
            int span = exerciseData(exercise.getId()).getTime_span();
            seconds += span;
            // Each exercise's calorie value is scaled by its span over 30 s; for example, calorie
            // 4 over a 45 s span adds 6.
            calories += exercise.getCalorie() * span / 30f;
        }
        // One cycle's minutes are rounded once, e.g. 390 s gives 6.5, rounded to 7; more cycles
        // multiply this rounded value.
        int minutes = Math.round(seconds / 60f);
        int kcal = Math.round(calories);
        // The default is one cycle and 10 s rest: twelve rests of 10 s add 120 / 60 = 2 minutes,
        // and rest counts once per exercise, not per cycle.
        assertEquals(String.valueOf(minutes + 12 * 10 / 60), text(activity, R.id.tv_minutes_number));
        assertEquals(String.valueOf(kcal), text(activity, R.id.tv_calories_number));

        activity.findViewById(R.id.rl_three_layout).performClick();
        activity.findViewById(R.id.rl_15seconds_layout).performClick();
        // Three cycles and 15 s rest: minutes times 3, plus 12 × 15 / 60 = 3.
        assertEquals(String.valueOf(minutes * 3 + 12 * 15 / 60), text(activity, R.id.tv_minutes_number));
        assertEquals(String.valueOf(kcal * 3), text(activity, R.id.tv_calories_number));
        activity.findViewById(R.id.rl_5seonds_layout).performClick();
        // 5 s rest adds 12 × 5 / 60 = 1 minute; calories do not depend on rest.
        assertEquals(String.valueOf(minutes * 3 + 12 * 5 / 60), text(activity, R.id.tv_minutes_number));

        ((TextView) activity.findViewById(R.id.et_workout_name)).setText("Leg Day");
        activity.findViewById(R.id.rl_save_workout).performClick();
        JSONObject first = savedJson().getJSONObject(0);
        assertEquals("Leg Day", first.getString("name"));
        assertEquals("Custom", first.getString("type"));
        assertEquals(3, first.getInt("circuit"));
        assertEquals(5, first.getInt("workoutRestTime"));
        // The saved time follows the final choice, three cycles and 5 s rest.
        assertEquals(minutes * 3 + 1, first.getInt("time"));
        // The older workout moves down to index 1.
        assertEquals("Old", savedJson().getJSONObject(1).getString("name"));
        assertTrue(CustomFragment.reloadNeeded);
        assertEquals(CustomFragment.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void workoutNameMustNotBeEmptyAndLosesItsNewlines() {
        chooseTwelve();
        GenerateWorkoutActivity activity = Robolectric.buildActivity(GenerateWorkoutActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.et_workout_name);
        activity.findViewById(R.id.rl_save_workout).performClick();
        assertEquals("Please Enter Workout Name", ShadowToast.getTextOfLatestToast());
        // Typing then clearing checks the field's current text, not only its first state.
        name.setText("x");
        name.setText("");
        ShadowToast.reset();
        activity.findViewById(R.id.rl_save_workout).performClick();
        assertEquals("Please Enter Workout Name", ShadowToast.getTextOfLatestToast());
        // A refused save writes nothing: no list entry, no file, no navigation.
        assertTrue(DataManager.customCreateWorkoutList.isEmpty());
        assertFalse(context.getFileStreamPath("custom_workout.json").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        name.setText("Leg\nDay");
        activity.findViewById(R.id.rl_save_workout).performClick();
        // Newlines are removed, not replaced by spaces.
        assertEquals("LegDay", DataManager.customCreateWorkoutList.get(0).getName());
    }

    @Test
    public void startOpensTheReadyPopupWhoseReadyButtonPlaysWithOwnCyclesAndRest() {
        // Gives every media source a 300 ms length so the shadow player can play inside
        // PlayingActivity.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        WorkoutItemData workout = workout("Arms", 2, 15);
        DataManager.customCreateWorkoutList.add(workout);
        CustomListActivity activity = openList(workout, 0);
        assertEquals("Arms", text(activity, R.id.tv_title));
        // The summary echoes the stored fields, time 7, circuit 2, rest 15 and calorie 40, as
        // workout() set them.
        assertEquals("7 mins  |  2 cycle  |  15s rest  |  40 calories", text(activity, R.id.tv_custom_description));
        RecyclerView rows = activity.findViewById(R.id.rv_exercise_list);
        // One row per exercise of the TOTAL BODY copy.
        assertEquals(workout.getExercises().size(), rows.getChildCount());

        activity.findViewById(R.id.rl_custom_workout_start).performClick();
        assertTrue(activity.readyPopupWindow.isShowing());
        View popup = activity.readyPopupWindow.getContentView();
        assertEquals(context.getString(R.string.hasready), text(popup, R.id.tv_ready_popup_workout));
        popup.findViewById(R.id.rl_ready_popup_workout).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), play.getComponent().getClassName());

        ActivityController<PlayingActivity> playing = Robolectric.buildActivity(PlayingActivity.class, play).setup();
        // The workout's own cycles and rest reach the player as circuitCount and readyTime.
        assertEquals(2, playing.get().circuitCount);
        assertEquals(15, playing.get().readyTime);
        // Taking the player through its lifecycle ends its playback before the next test.
        playing.pause().stop().destroy();
    }

    @Test
    public void deletePopupYesRemovesTheWorkoutAndNoKeepsIt() throws Exception {
        DataManager.customCreateWorkoutList.add(workout("First", 1, 10));
        DataManager.customCreateWorkoutList.add(workout("Second", 1, 10));
        DataManager.saveCustomCreateWorkout(context);
        // The first saved workout is opened at position 0, so Yes must remove "First" and keep
        // "Second".
        CustomListActivity activity = openList(DataManager.customCreateWorkoutList.get(0), 0);

        activity.findViewById(R.id.tv_delete_btn).performClick();
        // The same popup view is used again for the second Delete tap below.
        View popup = activity.deletePopupWindow.getContentView();
        assertEquals("No", text(popup, R.id.tv_needmore_popup_workout));
        // No sits on the needmore row ids and Yes on the ready row ids.
        popup.findViewById(R.id.rl_needmore_popup_workout).performClick();
        assertEquals(2, savedJson().length());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_delete_btn).performClick();
        assertEquals("Yes", text(popup, R.id.tv_ready_popup_workout));
        popup.findViewById(R.id.rl_ready_popup_workout).performClick();
        // Yes rewrites the file without the first entry, updates the in-memory list, raises the
        // reload flag and closes the screen.
        assertEquals(1, savedJson().length());
        assertEquals("Second", savedJson().getJSONObject(0).getString("name"));
        assertEquals(1, DataManager.customCreateWorkoutList.size());
        assertTrue(CustomFragment.reloadNeeded);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customWorkoutScreenClosesWithoutWorkoutOrPosition() {
        Intent noPosition = new Intent(context, CustomListActivity.class)
                .putExtra("workoutItemData", workout("Arms", 1, 10));
        // Without the position extra the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(CustomListActivity.class, noPosition).setup().get().isFinishing());
        Intent noWorkout = new Intent(context, CustomListActivity.class).putExtra("position", 0);
        // Likewise without the workout extra.
        assertTrue(Robolectric.buildActivity(CustomListActivity.class, noWorkout).setup().get().isFinishing());
    }

    private Intent step(int page) {
        // The pageIndexExtra value selects which of steps 1 to 5 the screen shows.
        return new Intent(context, CustomWorkoutActivity.class).putExtra(CustomWorkoutActivity.pageIndexExtra, page);
    }

    private static CustomWorkoutActivity open(Intent intent) {
        // setup() runs create through resume and makes the window visible, so the rows are laid
        // out.
        return Robolectric.buildActivity(CustomWorkoutActivity.class, intent).setup().get();
    }

    private CustomListActivity openList(WorkoutItemData workout, int position) {
        Intent intent = new Intent(context, CustomListActivity.class)
                .putExtra("workoutItemData", workout).putExtra("position", position);
        return Robolectric.buildActivity(CustomListActivity.class, intent).setup().get();
    }

    /** Taps the radio buttons of the given rows. */
    private static void pick(Activity activity, int... rows) {
        RecyclerView rv = activity.findViewById(R.id.rv_exercise_list);
        for (int row : rows) {
            // getChildAt indexes rows currently laid out, so a row number must be on screen;
            // tapping a picked row takes it back.
            rv.getChildAt(row).findViewById(R.id.iv_radio).performClick();
        }
    }

    private static Intent next(Activity activity) {
        activity.findViewById(R.id.rl_next_step).performClick();
        // The intent the click started, or null if none was.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> rowNames(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_exercise_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows are read in display order, which after a drag is the new order.
            names.add(text(rv.getChildAt(i), R.id.tv_name_item_exercise));
        }
        return names;
    }

    private static List<String> names(Activity activity, int... rows) {
        List<String> names = new ArrayList<>();
        for (int row : rows) {
            // Indexes refer to laid-out rows; one past them throws.
            names.add(rowNames(activity).get(row));
        }
        return names;
    }

    private static List<String> names(List<ExerciseItemData> exercises) {
        List<String> names = new ArrayList<>();
        for (ExerciseItemData exercise : exercises) {
            names.add(exercise.getName());
        }
        return names;
    }

    private static WorkoutItemData category(String name) {
        for (WorkoutItemData workout : DataManager.workoutItemDatas) {
            if (workout.getName().equals(name)) {
                return workout;
            }
        }
        // A missing category fails the test with its name.
        throw new AssertionError(name);
    }

    private static List<String> categoryNames(String name) {
        List<String> names = new ArrayList<>();
        for (WorkoutItemExerciseData step : category(name).getExercises()) {
            // Each catalogue step maps through its id to the exercise's display name.
            names.add(DataManager.getExerciseItemData(step.getId()).getName());
        }
        return names;
    }

    private static WorkoutItemExerciseData exerciseData(int id) {
        for (WorkoutItemExerciseData data : DataManager.workoutItemExerciseDataSet) {
            // The first entry with the id wins; its time_span is what the save screen's totals are
            // checked against.
            if (data.getId() == id) {
                return data;
            }
        }
        throw new AssertionError(id);
    }

    /** Three of each category, as steps 1 to 4 leave them for the save screen. */
    private static void chooseTwelve() {
        for (String name : CATEGORIES) {
            for (int i = 0; i < 3; i++) {
                // The first three of each category, in CATEGORIES order: twelve in all.
                int id = category(name).getExercises().get(i).getId();
                CustomWorkoutActivity.selectedWorkoutExercises.add(DataManager.getExerciseItemData(id));
            }
        }
    }

    private static WorkoutItemData workout(String name, int cycles, int rest) {
        WorkoutItemData workout = new WorkoutItemData();
        workout.setName(name);
        workout.setType("Custom");
        workout.setCircuit(cycles);
        workout.setWorkoutRestTime(rest);
        // Time and calories are fixed at 7 and 40, the figures the custom workout screen's summary
        // is checked against.
        workout.setTime(7);
        workout.setCalorie(40);
        workout.setId(0);
        // A new list over the TOTAL BODY steps, so changes to it leave the category's own list
        // alone.
        workout.setExercises(new ArrayList<>(category("TOTAL BODY").getExercises()));
        return workout;
    }

    private JSONArray savedJson() throws Exception {
        // Reads the file that save and delete write in app-private storage; try-with-resources
        // closes the stream.
        try (InputStream in = context.openFileInput("custom_workout.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
