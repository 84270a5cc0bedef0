/*
 * Click handler that closes the playing screen's ready popup and then either quits or resumes. On
 * quit it logs which exercise the workout stopped at and goes to the main screen. Otherwise it
 * restarts the ready timer. The logQuit flag, fixed at construction, chooses the branch.
 */
package app.workout;

import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;

public class WorkoutQuitListener implements View.OnClickListener{

  public final PlayingActivity activity;
  public final boolean logQuit;

  public WorkoutQuitListener(PlayingActivity activity, boolean logQuit) {
    this.activity = activity;
    this.logQuit = logQuit;
  }

  @Override
  public void onClick(View v) {

    // The null check lets the click work even when no popup has been created.
    if (PlayingActivity.getReadyPopup(activity) != null) {
      PlayingActivity.getReadyPopup(activity).dismiss();
    }
    if (logQuit){
      // Only a type exactly equal to "Custom" is logged as "custom". A null or any other type goes
      // to the "7m" branch.
      if (PlayingActivity.getWorkoutItem(activity).getType() != null
          && PlayingActivity.getWorkoutItem(activity).getType().equals("Custom")) {
        // When the index has passed the last exercise, for example index 5 with 5 exercises, no
        // event is sent and get() is never called out of range. goToMain still runs after either
        // branch.
        if (PlayingActivity.getExerciseIndex(activity) < PlayingActivity.getExercises(activity).size()) {
          PlayingActivity.sendWorkoutEvent(activity,
              "workout_quit", "custom", ((ExerciseItemData) PlayingActivity.getExercises(activity).get(
                  PlayingActivity.getExerciseIndex(activity))).getName());
        }
      } else {
        if (PlayingActivity.getExerciseIndex(activity) < PlayingActivity.getExercises(activity).size()) {
          PlayingActivity.sendWorkoutEvent(activity,
              "workout_quit","7m",
              ((ExerciseItemData) PlayingActivity.getExercises(activity).get(PlayingActivity.getExerciseIndex(activity))).getName());
        }
      }
      activity.goToMain();
    }
    else{
      PlayingActivity.callStartReadyTimer(activity);
    }
  }
}
