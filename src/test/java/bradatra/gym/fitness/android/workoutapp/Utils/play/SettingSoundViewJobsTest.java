/*
 * Robolectric tests of the sound panel that opens over a running PlayingActivity. Opening it from
 * the voice button stops the on-screen time. Its seek bar and switches write to SharedPreferences
 * and to the player's own fields straight away. Closing it restarts the workout, so the next
 * countdown cue plays at the chosen volume. A second test checks that the voice switch shows the
 * stored value and that one tap clears both the field and the preference.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.play;

import static bradatra.gym.fitness.android.workoutapp.RealTime.idle;
import static bradatra.gym.fitness.android.workoutapp.RealTime.sleep;
import static bradatra.gym.fitness.android.workoutapp.RealTime.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import app.workout.PreferenceKeys;
import bradatra.gym.fitness.android.workoutapp.PlayerRule;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.SoundManager;

/** The sound panel opened from the player (J14). */
@RunWith(RobolectricTestRunner.class)
public class SettingSoundViewJobsTest {

    /**
     * Application context, used only to open the same SharedPreferences files the player and the
     * panel read and write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Supplies start(...), which the helper below uses to launch a PlayingActivity for a given
     * workout.
     */
    @Rule
    public final PlayerRule players = new PlayerRule();

    @Test
    public void panelPausesStoresVolumeAndSwitchesAndResumesOnClose() {
        SharedPreferences setting = context.getSharedPreferences(PreferenceKeys.setting, 0);
        setting.edit().putBoolean(PreferenceKeys.voiceGuideData, false).commit();
        PlayingActivity player = start();
        // The panel has nothing to freeze until the player's timer exists, so wait for it before
        // opening the panel.
        waitUntil(() -> player.playTimer != null);

        player.findViewById(R.id.ib_voice_activity_playing).performClick();
        idle();
        SettingSoundView panel = player.findViewById(R.id.setting_sound_view);
        assertTrue(panel.isShown());
        assertTrue(player.findViewById(R.id.ib_pause_activity_playing).isShown());

        SeekBar volume = panel.findViewById(R.id.volume_seekbar);
        // Taps at 40% of the bar's width; the check below only brackets the result between 0.2 and
        // 0.6 rather than requiring exactly 0.4.
        tap(volume, volume.getWidth() * 0.4f);
        String frozen = text(player, R.id.tv_time_activity_playing);
        // Progress runs 0–100 and the volume is that over 100, so a progress of 40 gives 0.4.
        float chosen = volume.getProgress() / 100f;
        assertTrue(chosen > 0.2f && chosen < 0.6f);
        assertEquals(chosen, setting.getFloat(PreferenceKeys.volumeData, -1f), 0.001f);
        assertEquals(chosen, player.volume, 0.001f);

        panel.findViewById(R.id.switch_voice_guidance).performClick();
        panel.findViewById(R.id.switch_countdown).performClick();
        assertTrue(setting.getBoolean(PreferenceKeys.voiceGuideData, false));
        // The countdown switch is stored in its own preferences file, not in the setting file used
        // for voice and volume.
        assertTrue(context.getSharedPreferences(PreferenceKeys.countSecondsTurn, 0)
                .getBoolean(PreferenceKeys.countSecondsData, false));
        // After 1.2 s of real time the time text must still match the value captured after the
        // tap, which shows the clock is stopped while the panel is open.
        sleep(1200);
        assertEquals(frozen, text(player, R.id.tv_time_activity_playing));

        panel.findViewById(R.id.ib_sound_setting).performClick();
        idle();
        assertFalse(panel.isShown());
        assertTrue(player.findViewById(R.id.ib_play_activity_playing).isShown());
        // The voice now on, the next cue plays at the volume chosen.
        ShadowSoundPool cues = shadowOf(SoundManager.soundPool);
        // With voice now on, the countdown cue is the first sound to play; its left volume must
        // equal the slider value.
        waitUntil(() -> cues.wasResourcePlayed(R.raw.sys_countdown3));
        assertEquals(chosen, cues.getResourcePlaybacks(R.raw.sys_countdown3).get(0).leftVolume, 0.001f);
        assertFalse(cues.wasResourcePlayed(R.raw.sys_getready));
    }

    @Test
    public void panelShowsTheStoredVoiceSettingAndItsFirstTapTurnsItOff() {
        PlayingActivity player = start();
        waitUntil(() -> player.playTimer != null);

        player.findViewById(R.id.ib_voice_activity_playing).performClick();
        idle();
        Switch voice = player.findViewById(R.id.switch_voice_guidance);
        assertTrue(voice.isChecked());
        voice.performClick();
        assertFalse(player.soundEnabled);
        assertFalse(context.getSharedPreferences(PreferenceKeys.setting, 0).getBoolean(PreferenceKeys.voiceGuideData, true));
    }

    /**
     * Sends a down and an up at the same x on the bar's vertical centre, 50 ms apart, then idles
     * so posted UI work finishes before the caller reads the progress.
     */
    private static void tap(SeekBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private PlayingActivity start() {
        return players.start(PlayingActivityJobsTest.workout(4, 4, 1));
    }

    private static String text(PlayingActivity player, int id) {
        // String.valueOf turns the CharSequence from getText into a String that can be compared
        // with assertEquals.
        return String.valueOf(((TextView) player.findViewById(id)).getText());
    }
}
