/*
 * Video lifecycle callback whose end-of-video hook does nothing; the constructor ignores the
 * activity passed to it.
 */
package app.workout2;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.workouts.GenerateWorkoutActivity;

public class GenerateVideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    public GenerateVideoLifecycleListener(GenerateWorkoutActivity generateWorkoutActivity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
