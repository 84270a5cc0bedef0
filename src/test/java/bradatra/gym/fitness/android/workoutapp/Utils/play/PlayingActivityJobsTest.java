/*
 * Drives the workout player (PlayingActivity) in real time. PlayerRule starts it from a
 * WorkoutItemData, and RealTime's waitUntil, sleep and idle let its Timer threads tick while
 * main-looper messages are delivered. Tests read the player's fields directly (readyTimer,
 * playTimer, exerciseIndex, exercises, soundIds, soundDurations). Sounds are checked in two pools:
 * SoundManager.soundPool for spoken cues and the player's own pool for exercise clips. Circuit
 * count, voice guide, halfway cue, volume and countdown ticks are written to SharedPreferences
 * before a player starts. workout builds small copies of the first built-in workout.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.play;

import static bradatra.gym.fitness.android.workoutapp.RealTime.idle;
import static bradatra.gym.fitness.android.workoutapp.RealTime.sleep;
import static bradatra.gym.fitness.android.workoutapp.RealTime.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import app.workout.PreferenceKeys;
import bradatra.gym.fitness.android.workoutapp.PlayerRule;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.SoundManager;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemExerciseData;

/**
 * The player of a built-in workout (J11-J13). Its clock runs on real Timer threads, so each test
 * uses a short copy of TOTAL BODY (36 kcal, 3 min) and polls the main looper while time passes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayingActivityJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final PlayerRule players = new PlayerRule();

    @Test
    public void playsCountdownThenEachExerciseToTheEnd() {
        // Ready 2 s and work 2 s for exercises 1 and 2, for 8 s in all.
        WorkoutItemData workout = workout(2, 2, 1, 2);
        // Marking the second exercise makes its second 0 play the switch-side cue instead of
        // get-ready.
        workout.getExercises().get(1).setSwitch_side(true);
        PlayingActivity player = start(workout);
        List<String> countdown = new ArrayList<>();
        // Each pass records any countdown number not seen yet; the wait ends once the ready timer
        // is gone and the play timer is running.
        waitUntil(() -> {
            String shown = text(player, R.id.ready_time_number);
            if (player.readyTimeText.isShown() && !countdown.contains(shown)) {
                countdown.add(shown);
            }
            return player.readyTimer == null && player.playTimer != null;
        });
        // A slow first start may run two numbers in one pass of the looper; the count ends on 1.
        assertTrue(countdown.toString(), countdown.size() > 1 && "321".endsWith(String.join("", countdown)));
        // The last vibration lasted 500 ms.
        assertEquals(500, shadowOf(player.vibrator).getMilliseconds());
        assertFalse(player.readyTimeText.isShown());
        assertEquals("Jumping Jack", text(player, R.id.tv_currentAction_activity_playing));
        assertEquals("Get Ready", text(player, R.id.tv_state_activity_playing));
        // The remaining time starts at the 2-second span of the exercise.
        assertEquals("00:02", text(player, R.id.tv_progresstime_activity_playing));

        // tv_time is the elapsed total; at 00:02 the state line already names the next exercise.
        waitUntil(() -> "00:02".equals(text(player, R.id.tv_time_activity_playing)));
        assertEquals("Next Up: Burpee", text(player, R.id.tv_state_activity_playing));
        assertEquals("00:02", text(player, R.id.tv_progresstime_activity_playing));
        // Progress has moved above 0 partway through the first exercise.
        int halfway = player.progressBar.getProgress();
        assertTrue(halfway > 0);

        waitUntil(() -> "00:03".equals(text(player, R.id.tv_time_activity_playing)));
        // At 00:03 one second of the 2-second span is left.
        assertEquals("00:01", text(player, R.id.tv_progresstime_activity_playing));
        waitUntil(() -> player.exerciseIndex == 1);
        assertEquals("Burpee", text(player, R.id.tv_currentAction_activity_playing));
        // Once the first of two exercises is done, progress is at least half of the 10000 it
        // reaches at the end.
        assertTrue(player.progressBar.getProgress() >= 5000);

        waitUntil(() -> "00:06".equals(text(player, R.id.tv_time_activity_playing)));
        // At 00:06 the last exercise is running, so "Workout Complete!" is next.
        assertEquals("Next Up: Workout Complete!", text(player, R.id.tv_state_activity_playing));
        waitUntil(player::isFinishing);
        // The total is 2 × (2 + 2) = 8 s, and progress is full at 10000.
        assertEquals("00:08", text(player, R.id.tv_time_activity_playing));
        assertEquals(10000, player.progressBar.getProgress());
        // Second 0 of the first exercise says "get ready", of the next one "switch side".
        ShadowSoundPool cues = shadowOf(SoundManager.soundPool);
        assertEquals(1, cues.getResourcePlaybacks(R.raw.sys_getready).size());
        assertEquals(1, cues.getResourcePlaybacks(R.raw.switch_side).size());
        assertFalse(cues.wasResourcePlayed(R.raw.rest));
    }

    @Test
    public void circuitsRepeatTheListWithRestBetween() {
        // commit writes the circuit count before the player starts.
        context.getSharedPreferences(PreferenceKeys.circuit, 0).edit().putInt(PreferenceKeys.circuitData, 2).commit();
        PlayingActivity player = start(workout(1, 1, 1, 2));
        List<String> names = new ArrayList<>();
        for (ExerciseItemData exercise : player.exercises) {
            names.add(exercise.getName());
        }
        // Two circuits of two exercises give 2 × 2 entries plus one REST between them, 5 in all.
        assertEquals(List.of("Jumping Jack", "Burpee", "REST", "Jumping Jack", "Burpee"), names);
        // The sound loading ends with one slot per entry: REST has none, the second circuit the first's.
        waitUntil(() -> player.soundDurations.size() >= 5);
        sleep(300);
        assertEquals(5, player.soundDurations.size());
        assertEquals(5, player.soundIds.size());
        // The REST slot holds 0, and the second circuit reuses the first circuit's ids.
        assertEquals(0, player.soundIds.get(2));
        assertEquals(player.soundIds.get(0), player.soundIds.get(3));
        assertEquals(player.soundIds.get(1), player.soundIds.get(4));

        waitUntil(() -> player.playTimer != null);
        // Two steps go from Jumping Jack through Burpee to REST.
        click(player, R.id.ib_next_activity_playing);
        click(player, R.id.ib_next_activity_playing);
        assertEquals("REST", text(player, R.id.tv_currentAction_activity_playing));
        assertEquals("Next Up: Jumping Jack", text(player, R.id.tv_state_activity_playing));
        // The rest entry shows a 30-second span.
        assertEquals("00:30", text(player, R.id.tv_progresstime_activity_playing));
        // The details button is hidden during a rest.
        assertEquals(View.INVISIBLE, player.findViewById(R.id.ib_details_activity_playing).getVisibility());
        // At second 2 of the rest the clip of the next exercise plays.
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.rest));
        ShadowSoundPool clips = shadowOf(player.soundPool);
        // The upcoming exercise's clip plays from the player's own pool, not the cue pool.
        waitUntil(() -> clips.wasResourcePlayed(R.raw.jumping_jack));

        click(player, R.id.ib_next_activity_playing);
        click(player, R.id.ib_next_activity_playing);
        // Two more steps reach index 4, the last Burpee.
        assertEquals(4, player.exerciseIndex);
        waitUntil(player::isFinishing);
        Intent finish = shadowOf(player).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(4, finish.getIntExtra(FinishActivity.EXTRA_EXERCISE, -1));
        assertEquals(72, finish.getIntExtra(FinishActivity.EXTRA_CALORIES, -1));
        // REST is not counted, so 4 exercises; calories 36 × 2 = 72; time 3 × 2 = 6 minutes.
        assertEquals(6, finish.getIntExtra(FinishActivity.EXTRA_SPEED_TIME, -1));
    }

    @Test
    public void everyCircuitOpensWithGetReadyAndNoRestDoes() {
        context.getSharedPreferences(PreferenceKeys.circuit, 0).edit().putInt(PreferenceKeys.circuitData, 3).commit();
        PlayingActivity player = start(workout(1, 1, 1, 2));
        waitUntil(() -> player.playTimer != null);
        ShadowSoundPool cues = shadowOf(SoundManager.soundPool);
        // Entries: JJ, Burpee, REST, JJ, Burpee, REST, JJ, Burpee; circuits start at 3 and 6.
        for (int index = 1; index <= 6; index++) {
            // Clearing before each step leaves only the cues of that step.
            cues.clearPlayed();
            click(player, R.id.ib_next_activity_playing);
            // Only entries 3 and 6, the first of circuits two and three, play get-ready; the REST
            // entries at 2 and 5 do not.
            assertEquals("entry " + index, index % 3 == 0, cues.wasResourcePlayed(R.raw.sys_getready));
        }
    }

    @Test
    public void startChecksTheWorkoutAndTheCircuitCount() {
        // An intent with no workout makes the player finish at once.
        assertTrue(players.start(new Intent(context, PlayingActivity.class)).isFinishing());

        // A negative count of -3 is used as 1, so the list has only the two exercises.
        context.getSharedPreferences(PreferenceKeys.circuit, 0).edit().putInt(PreferenceKeys.circuitData, -3).commit();
        PlayingActivity player = start(workout(1, 1, 1, 2));
        assertFalse(player.isFinishing());
        assertEquals(1, player.circuitCount);
        assertEquals(2, player.exercises.size());

        // A custom workout without a rest time starts too.
        WorkoutItemData custom = workout(1, 1, 1, 2);
        // A Custom type with no rest time still starts.
        custom.setType("Custom");
        assertFalse(start(custom).isFinishing());
    }

    @Test
    public void controlsPauseResumeStepAndQuit() {
        // Three exercises of 3 s ready and 3 s work each, long enough to step through by hand.
        PlayingActivity player = start(workout(3, 3, 1, 2, 3));
        waitUntil(() -> player.playTimer != null);
        // Stepping back at index 0 stays at index 0.
        click(player, R.id.ib_last_activity_playing);
        assertEquals(0, player.exerciseIndex);
        assertEquals("Jumping Jack", text(player, R.id.tv_currentAction_activity_playing));

        // The play button pauses the clock, and the pause button then shows.
        click(player, R.id.ib_play_activity_playing);
        assertTrue(player.findViewById(R.id.ib_pause_activity_playing).isShown());
        assertClockFrozen(player);
        // The pause button resumes the clock, so the time shown moves on.
        click(player, R.id.ib_pause_activity_playing);
        String before = text(player, R.id.tv_time_activity_playing);
        waitUntil(() -> !before.equals(text(player, R.id.tv_time_activity_playing)));

        click(player, R.id.ib_next_activity_playing);
        click(player, R.id.ib_next_activity_playing);
        click(player, R.id.ib_next_activity_playing);
        // After the three steps the index is 2.
        assertEquals(2, player.exerciseIndex);
        assertEquals("Mountain Climber", text(player, R.id.tv_currentAction_activity_playing));
        click(player, R.id.ib_last_activity_playing);
        // Stepping back goes to the ready phase of the previous exercise, so the state line reads
        // "Get Ready".
        assertEquals(1, player.exerciseIndex);
        assertEquals("Get Ready", text(player, R.id.tv_state_activity_playing));
        // A step to an exercise (not a rest) has no opening cue.
        assertFalse(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.rest));

        // Exit opens readyPopup showing the stop text, and the clock stays frozen while it is
        // open.
        click(player, R.id.ib_exit_activity_playing);
        PopupWindow popup = player.readyPopup;
        assertTrue(popup.isShowing());
        assertEquals(context.getString(R.string.stop), ((TextView) popup.getContentView().findViewById(R.id.tv_getReady_popup_workout)).getText().toString());
        // The "need more" button closes the popup and keeps the player running.
        popup.getContentView().findViewById(R.id.rl_needmore_popup_workout).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertFalse(player.isFinishing());
        assertClockFrozen(player);

        // The back button opens the same popup again.
        player.onBackPressed();
        idle();
        assertTrue(popup.isShowing());
        // The other button quits to MainActivity.
        popup.getContentView().findViewById(R.id.rl_ready_popup_workout).performClick();
        idle();
        assertTrue(player.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        // Quitting early stores no record, neither in the file nor in the preferences.
        assertFalse(context.getFileStreamPath("calendar_name.json").exists());
        assertNull(context.getSharedPreferences("calender", 0).getString("calender_value_save", null));
    }

    @Test
    public void voiceCuesPlayAtTheirSecondsByTheirSwitches() {
        // Voice and halfway on, countdown tick off, half volume.
        context.getSharedPreferences(PreferenceKeys.setting, 0).edit().putBoolean(PreferenceKeys.voiceGuideData, true)
                .putBoolean(PreferenceKeys.halfWayData, true).putFloat(PreferenceKeys.volumeData, 0.5f).commit();
        // One exercise of 4 s ready and 8 s work, long enough for every spoken cue, the halfway
        // one included.
        PlayingActivity voiced = start(workout(4, 8, 1));
        ShadowSoundPool cues = shadowOf(SoundManager.soundPool);
        waitUntil(voiced::isFinishing);
        for (int clip : new int[] {R.raw.sys_getready, R.raw.sys_nextstep, R.raw.sys_countdown3, R.raw.sys_countdown2,
                R.raw.sys_countdown1, R.raw.sys_begin, R.raw.sys_ding, R.raw.sys_halfwaythere,
                R.raw.sys_congratulations}) {
            assertTrue(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(clip),
                    cues.wasResourcePlayed(clip));
            // Every cue is played at the 0.5 volume that was set.
            assertEquals(0.5f, cues.getResourcePlaybacks(clip).get(0).leftVolume, 0.001f);
        }
        // Twice: during the ready phase and after the ding.
        assertEquals(2, shadowOf(voiced.soundPool).getResourcePlaybacks(R.raw.jumping_jack).size());
        // sys_countdown1 is played twice in this run.
        assertEquals(2, cues.getResourcePlaybacks(R.raw.sys_countdown1).size());
        // With the tick switch off, the plain countdown tick never plays.
        assertFalse(cues.wasResourcePlayed(R.raw.sys_countdown));

        // Voice and halfway off, countdown tick on: only the ding and the ticks play.
        context.getSharedPreferences(PreferenceKeys.setting, 0).edit().putBoolean(PreferenceKeys.voiceGuideData, false)
                .putBoolean(PreferenceKeys.halfWayData, false).commit();
        context.getSharedPreferences(PreferenceKeys.countSecondsTurn, 0).edit()
                .putBoolean(PreferenceKeys.countSecondsData, true).commit();
        cues.clearPlayed();
        // One exercise of 2 s ready and 2 s work.
        PlayingActivity silent = start(workout(2, 2, 1));
        waitUntil(silent::isFinishing);
        assertTrue(cues.wasResourcePlayed(R.raw.sys_ding));
        // Two ticks play in this run.
        assertEquals(2, cues.getResourcePlaybacks(R.raw.sys_countdown).size());
        for (int clip : new int[] {R.raw.sys_getready, R.raw.sys_nextstep, R.raw.sys_countdown1, R.raw.sys_begin,
                R.raw.sys_halfwaythere, R.raw.sys_congratulations}) {
            assertFalse(cues.wasResourcePlayed(clip));
        }
        // With the voice guide off, the exercise clip is never played.
        assertFalse(shadowOf(silent.soundPool).wasResourcePlayed(R.raw.jumping_jack));
    }

    private void assertClockFrozen(PlayingActivity player) {
        sleep(100); // a tick the timer sent just before the pause still lands
        String frozen = text(player, R.id.tv_time_activity_playing);
        int index = player.exerciseIndex;
        // 1.5 s is longer than one 1-second tick, so a clock that was still running would change
        // the text or the index.
        sleep(1500);
        assertEquals(frozen, text(player, R.id.tv_time_activity_playing));
        assertEquals(index, player.exerciseIndex);
    }

    private PlayingActivity start(WorkoutItemData workout) {
        // A non-null workoutItem shows that the workout reached the player through its intent.
        PlayingActivity player = players.start(workout);
        assertNotNull(player.workoutItem);
        return player;
    }

    /** A copy of TOTAL BODY made of the given exercises, each with the given ready and work seconds. */
    static WorkoutItemData workout(int ready, int span, int... ids) {
        // The copy takes name, type, calorie and time from entry 0 and replaces its exercises with
        // the given ids.
        WorkoutItemData source = DataManager.workoutItemDatas.get(0);
        WorkoutItemData copy = new WorkoutItemData();
        copy.setName(source.getName());
        copy.setType(source.getType());
        copy.setCalorie(source.getCalorie());
        copy.setTime(source.getTime());
        ArrayList<WorkoutItemExerciseData> steps = new ArrayList<>();
        for (int id : ids) {
            WorkoutItemExerciseData step = new WorkoutItemExerciseData();
            step.setId(id);
            step.setGet_ready(ready);
            step.setTime_span(span);
            // Switch side starts off; a test sets it on a single step when it needs the cue.
            step.setSwitch_side(false);
            steps.add(step);
        }
        copy.setExercises(steps);
        return copy;
    }

    private static String text(PlayingActivity player, int id) {
        // String.valueOf turns the CharSequence into a String for comparison.
        return String.valueOf(((TextView) player.findViewById(id)).getText());
    }

    private static void click(PlayingActivity player, int id) {
        player.findViewById(id).performClick();
        // Runs the UI work the click posted before the caller reads the screen.
        idle();
    }
}
