/*
 * Ad listener for the finish screen; the constructor discards its activity, and load failure
 * triggers no action.
 */
package app.workout;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.play.FinishActivity;

public class FinishAdFailListener extends AdListener {

  public FinishAdFailListener(FinishActivity activity) {
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
  }
}
