/*
 * On each animation frame, copies the animator's current value into a progress bar; the activity
 * argument is not stored.
 */
package app.workout;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final ProgressBar progressBar;

  public ProgressUpdateListener(PlayingActivity activity, ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {

    // The value is parsed from its string form, so it must print as a whole number: 12 works, 12.5
    // throws NumberFormatException.
    progressBar.setProgress(Integer.parseInt(String.valueOf(animation.getAnimatedValue())));

  }
}
