/*
 * Video lifecycle callback that keeps no reference to the given fragment and takes no action when
 * a video ends.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.first.CustomFragment;

public class CustomFragmentVideoCallback extends VideoController.VideoLifecycleCallbacks {

    public CustomFragmentVideoCallback(CustomFragment fragment) {

    }

    @Override
    public void onVideoEnd() {
    }
}
