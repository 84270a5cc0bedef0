/*
 * Keeps one process-wide SoundPool and the sound ids of the cue clips it loads, and measures clip
 * lengths in whole seconds. setup builds the pool and fills the static ids, playMediaSound plays
 * an id when sound is enabled, and releaseAll frees the pool. getSoundDuration opens a MediaPlayer
 * just long enough to read a clip's length. If that fails, it falls back to the soundResIds entry
 * whose DataManager.sounds name matches. All state is static, so every caller shares the same pool
 * and ids.
 */
package bradatra.gym.fitness.android.workoutapp.util.data;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import bradatra.gym.fitness.android.workoutapp.R;

public class SoundManager {

  /**
   * Null until setup runs; releaseAll releases the pool but leaves this reference in place.
   */
  public static SoundPool soundPool;
  public static int three;
  public static int two;
  public static int one;
  public static int begin;
  public static int get_ready;
  public static int nextStep;
  /**
   * Raw length in milliseconds from the latest getSoundDuration call, overwritten on each call.
   */
  public static int duration;
  public static int halfwaythere;
  public static int congratulations;
  public static int rest;
  public static int countdown;
  public static int ding;
  public static int switchSide;

  /**
   * The fallback in getSoundDuration pairs these entries with DataManager.sounds by position, so
   * reordering either array breaks that lookup.
   */
  public static Integer soundResIds[] = new Integer[]{
          R.raw.step_jack,
          R.raw.half_wall_sit,
          R.raw.knee_push_up,
          R.raw.standing_bicycle_crunch,
          R.raw.standing_hip_circle,
          R.raw.half_squat,
          R.raw.lying_triceps_lift,
          R.raw.full_plank,
          R.raw.high_knee_walking_in_place,
          R.raw.side_leg_raise_left,
          R.raw.side_leg_raise_right,
          R.raw.hand_release_push_up,
          R.raw.side_plank_left,
          R.raw.side_plank_right,
          R.raw.jumping_jack,
          R.raw.wall_sit,
          R.raw.push_up,
          R.raw.abdominal_crunch,
          R.raw.step_up,
          R.raw.squat,
          R.raw.tricep_dip,
          R.raw.plank,
          R.raw.high_knees_running_in_place,
          R.raw.lunge_left,
          R.raw.lunge_right,
          R.raw.push_ups_with_rotation,
          R.raw.bicycle_kick,
          R.raw.vertical_leg_crunch,
          R.raw.single_leg_v_up,
          R.raw.mountain_climber,
          R.raw.v_sit,
          R.raw.plank_with_leg_lift,
          R.raw.squat_thrust,
          R.raw.single_leg_hip_extension_left,
          R.raw.single_leg_hip_extension_right,
          R.raw.squat_jump,
          R.raw.inchworm,
          R.raw.speed_skater,
          R.raw.big_arm_circle,
          R.raw.standing_side_bend,
          R.raw.shuffle_side_squat,
          R.raw.flutter_kick_squat,
          R.raw.rest,
          R.raw.front_thigh_stretch_left,
          R.raw.front_thigh_stretch_right,
          R.raw.plank_hip_twist,
          R.raw.up_and_down_plank,
          R.raw.spiderman_plank,
          R.raw.plank_jumping_jack,
          R.raw.superman,
          R.raw.hip_bridge_hold,
          R.raw.bicycle_crunch,
          R.raw.reverse_crunch,
          R.raw.opposite_arm_leg_lift,
          R.raw.russian_twist,
          R.raw.flutter_kick,
          R.raw.bent_elbow_shoulder_circle,
          R.raw.lateral_punch,
          R.raw.swimmer,
          R.raw.wall_push_up,
          R.raw.plank_shoulder_tap,
          R.raw.shoulder_blade_squeeze,
          R.raw.overhead_press,
          R.raw.standing_twist,
          R.raw.plie_squat,
          R.raw.lunge_alternate,
          R.raw.side_lunge_alternate,
          R.raw.curtsy_lunge,
          R.raw.marching_hip_raise,
          R.raw.side_kick_squat,
          R.raw.step_ups_with_a_kickback,
          R.raw.donkey_kick_alternate,
          R.raw.hip_thrust,
          R.raw.single_leg_arm_reach_alternate,
          R.raw.jog_in_place,
          R.raw.cross_jack,
          R.raw.butt_kick,
          R.raw.walking_burpee,
          R.raw.frog_jump,
          R.raw.burpee,
          R.raw.half_squat_walk,
  };

  /**
   * Get media sound duration. In seconds.
   */
  public static int getSoundDuration(Context context, int mediaId, String match) {
    // MediaPlayer.create returns null for an id it cannot open, so getDuration then throws and
    // control moves to the name-based fallback.
    try {
      MediaPlayer player = MediaPlayer.create(context, mediaId);
      duration = player.getDuration();
      player.release();
      // Ceiling from milliseconds to seconds: 2500 ms gives 2500/1000 = 2, and since 2500 > 2000
      // the result becomes 3, while exactly 2000 ms stays 2.
      int low_ceiling = duration / 1000;
      if (duration > low_ceiling * 1000) {
        low_ceiling ++;
      }
      return low_ceiling;
    } catch (Exception e) {
      // Fall back to the bundled clip whose name matches.
      for (int i = 0; i < DataManager.sounds.length; i++) {
        // Each name is used as a regular expression that must match all of match, and the first
        // hit wins. An exception thrown inside this fallback is not caught.
        if (match.matches(DataManager.sounds[i])) {
          MediaPlayer player = MediaPlayer.create(context, soundResIds[i]);
          duration = player.getDuration();
          player.release();
          int low_ceiling = duration / 1000;
          if (duration > low_ceiling * 1000) {
            low_ceiling ++;
          }
          return low_ceiling;
        }
      }
    }
    // Reached only when the first attempt failed and no name matched.
    return 1;
  }

  /**
   * Returns 0 when enabled is false, and SoundPool.play also returns 0 on failure, so callers
   * cannot tell the two apart. Both channels get the same volume, with no loop and normal rate.
   */
  public static int playMediaSound(SoundPool soundPool, int soundId, float volume,
      boolean enabled) {
    int streamId = 0;
    if (enabled) {
      streamId = soundPool.play(soundId, volume, volume, 0,
          0, 1f);
      return streamId;
    }
    return streamId;
  }

  public static void releaseAll() {
    if (soundPool != null)
      soundPool.release();
  }

  /**
   * Must run before any static id is played. The pool allows 9 simultaneous streams, and SoundPool
   * loads asynchronously, so a play right after setup may be silent.
   */
  public static void setup(Context context) {
    soundPool = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);
    get_ready = soundPool.load(context, R.raw.sys_getready, 5);
    nextStep = soundPool.load(context, R.raw.sys_nextstep, 5);
    begin = soundPool.load(context, R.raw.sys_begin, 5);
    rest = soundPool.load(context, R.raw.rest, 5);
    congratulations = soundPool.load(context, R.raw.sys_congratulations, 5);
    one = soundPool.load(context, R.raw.sys_countdown1, 5);
    two = soundPool.load(context, R.raw.sys_countdown2, 5);
    three = soundPool.load(context, R.raw.sys_countdown3, 5);
    countdown = soundPool.load(context, R.raw.sys_countdown, 5);
    halfwaythere = soundPool.load(context, R.raw.sys_halfwaythere, 5);
    switchSide = soundPool.load(context, R.raw.switch_side, 5);
    ding = soundPool.load(context, R.raw.sys_ding, 5);
  }
}
