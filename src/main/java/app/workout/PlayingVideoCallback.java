/*
 * Video lifecycle callback for the playing screen; it stores no activity and takes no action on
 * video end.
 */
package app.workout;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;

public class PlayingVideoCallback extends VideoController.VideoLifecycleCallbacks {

  public PlayingVideoCallback(PlayingActivity activity) {
  }

  @Override
  public void onVideoEnd() {
  }
}
