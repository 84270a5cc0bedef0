/*
 * Ad listener whose load-failure callback does nothing; the constructor does not keep the activity
 * it receives.
 */
package app.workout2;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.workouts.GenerateWorkoutActivity;

public class GenerateAdErrorListener extends AdListener {
    public GenerateAdErrorListener(GenerateWorkoutActivity generateWorkoutActivity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
