/*
 * Video lifecycle callback that ignores its fragment argument and takes no action when a video
 * ends.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.first.WorkoutFragment;

public class WorkoutFragmentVideoCallback extends VideoController.VideoLifecycleCallbacks {

    public WorkoutFragmentVideoCallback(WorkoutFragment fragment) {
    }

    @Override
    public void onVideoEnd() {
    }
}
