/*
 * Ad listener for the playing screen that drops its activity argument and does nothing on load
 * failure.
 */
package app.workout;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;

public class PlayingAdFailListener extends AdListener {

  public PlayingAdFailListener(PlayingActivity activity) {
  }


  @Override
  public void onAdFailedToLoad(int errorCode) {
  }
}
