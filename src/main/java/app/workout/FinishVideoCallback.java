/*
 * Video lifecycle callback for the finish screen that keeps no activity reference and ignores
 * video end.
 */
package app.workout;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.play.FinishActivity;

public class FinishVideoCallback extends VideoController.VideoLifecycleCallbacks {

  public FinishVideoCallback(FinishActivity activity) {
  }

  @Override
  public void onVideoEnd() {
  }
}
