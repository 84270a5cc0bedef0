package app.workout;

import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;

/**
 * Always dismisses the ready popup. It leaves the screen only when isQuitting is false.
 */
public class PlayingExitClickListener  implements View.OnClickListener{
  public final PlayingActivity activity;
  public final boolean isQuitting;

  public PlayingExitClickListener(PlayingActivity activity, boolean isQuitting) {
    this.activity = activity;
    this.isQuitting = isQuitting;
  }

  @Override
  public void onClick(View v) {
    if (PlayingActivity.getReadyPopup(activity) != null) {
      PlayingActivity.getReadyPopup(activity).dismiss();
    }
    if (!isQuitting) {
      activity.goToMain();
    }
  }
}
