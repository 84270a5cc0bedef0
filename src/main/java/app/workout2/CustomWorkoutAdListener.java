/*
 * Ad listener for the custom workout screen that does nothing on load failure.
 */
package app.workout2;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;

public class CustomWorkoutAdListener extends AdListener {
    public CustomWorkoutAdListener(CustomWorkoutActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
