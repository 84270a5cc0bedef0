/*
 * Ad listener for the playing screen that moves to FinishActivity with the workout's results once
 * the ad is closed. Every other callback is empty, so with this listener a failed or unopened ad
 * never starts the finish screen.
 */
package app.workout;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.AdHelper;

import bradatra.gym.fitness.android.workoutapp.Utils.play.FinishActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;

public class PlayingAdListener extends AdListener {

  public final PlayingActivity activity;
  public final String workoutTitle;

  public PlayingAdListener(PlayingActivity activity, String workoutTitle) {
    this.activity = activity;
    this.workoutTitle = workoutTitle;
  }

  @Override
  public void onAdClicked() {
  }

  @Override
  public void onAdClosed() {
    // The shared close handling runs before the finish screen is launched.
    AdHelper.handleAdClosed(activity);

    // Calories, total minutes, exercise count and workout name are read from the activity when the
    // ad closes, not when the listener was built. The workout type comes from the title given to
    // the constructor.
    Intent intent = new Intent(activity, FinishActivity.class);
    intent.putExtra(FinishActivity.EXTRA_CALORIES, PlayingActivity.getCalories(activity));
    intent.putExtra(FinishActivity.EXTRA_SPEED_TIME, PlayingActivity.getTotalMinutes(activity));
    intent.putExtra(FinishActivity.EXTRA_EXERCISE, PlayingActivity.getExerciseCount(activity));
    intent.putExtra(FinishActivity.EXTRA_WORKOUT_NAME, PlayingActivity.getWorkoutItem(activity).getName());
    intent.putExtra(FinishActivity.EXTRA_WORKOUT_TYPE,workoutTitle);
    activity.startActivity(intent);
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {

  }

  @Override
  public void onAdLeftApplication() {

  }

  @Override
  public void onAdLoaded() {
  }

  @Override
  public void onAdOpened() {

  }
}
