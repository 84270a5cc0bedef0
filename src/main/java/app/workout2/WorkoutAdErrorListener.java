/*
 * Ad listener whose load-failure callback is empty; it keeps no reference to the WorkoutActivity
 * passed in.
 */
package app.workout2;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.workouts.WorkoutActivity;

public class WorkoutAdErrorListener extends AdListener {
    public WorkoutAdErrorListener(WorkoutActivity workoutActivity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
