package app.workout;

import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;

/**
 * Always dismisses the ready popup. It leaves the screen only when finishOnClick is false.
 */
public class PlayingExitClickListener  implements View.OnClickListener{
  public final PlayingActivity activity;
  public final boolean finishOnClick;

  public PlayingExitClickListener(PlayingActivity activity, boolean finishOnClick) {
    this.activity = activity;
    this.finishOnClick = finishOnClick;
  }

  @Override
  public void onClick(View v) {
    if (PlayingActivity.getReadyPopup(activity) != null) {
      PlayingActivity.getReadyPopup(activity).dismiss();
    }
    if (!finishOnClick) {
      activity.goToMain();
    }
  }
}
