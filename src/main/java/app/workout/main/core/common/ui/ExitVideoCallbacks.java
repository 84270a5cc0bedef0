/*
 * Video callback for ExitActivity that ignores the end of a video. Its constructor keeps no
 * reference to the activity.
 */
package app.workout.main.core.common.ui;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.ExitActivity;

/**
 * Video end is ignored, and the activity argument is not kept (as
 * app.ui.callbacks.MainActivityVideoCallback does for MainActivity).
 */
public class ExitVideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    public ExitVideoCallbacks(ExitActivity activity) {

    }

    @Override
    public void onVideoEnd() {
    }
}
