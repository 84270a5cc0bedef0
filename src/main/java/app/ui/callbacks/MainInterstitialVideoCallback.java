/*
 * Video lifecycle callback that neither stores the given activity nor responds when a video ends.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

public class MainInterstitialVideoCallback extends VideoController.VideoLifecycleCallbacks {

    public MainInterstitialVideoCallback(MainActivity activity) {

    }

    @Override
    public void onVideoEnd() {
    }
}
