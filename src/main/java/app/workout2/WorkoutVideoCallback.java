/*
 * Video callback for workout screen ads whose end-of-video callback does nothing.
 */
package app.workout2;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.workouts.WorkoutActivity;

public class WorkoutVideoCallback extends VideoController.VideoLifecycleCallbacks {

    public WorkoutVideoCallback(WorkoutActivity activity) {

    }

    @Override
    public void onVideoEnd() {

    }
}
