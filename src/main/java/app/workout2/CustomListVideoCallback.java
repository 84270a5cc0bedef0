/*
 * Video callback for custom list ads whose end-of-video callback does nothing.
 */
package app.workout2;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomListActivity;

public class CustomListVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public CustomListVideoCallback(CustomListActivity activity) {

    }

    @Override
    public void onVideoEnd() {

    }
}
