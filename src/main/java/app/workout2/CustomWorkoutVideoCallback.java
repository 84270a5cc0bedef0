/*
 * Video callback for custom workout ads whose end-of-video callback does nothing.
 */
package app.workout2;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;

public class CustomWorkoutVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public CustomWorkoutVideoCallback(CustomWorkoutActivity activity) {

    }

    @Override
    public void onVideoEnd() {

    }
}
