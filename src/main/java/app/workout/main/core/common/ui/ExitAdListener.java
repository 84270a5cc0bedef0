/*
 * Ad listener for ExitActivity that takes no action when an ad fails to load. The constructor
 * drops its argument, so it holds no reference to the activity.
 */
package app.workout.main.core.common.ui;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.ExitActivity;

/**
 * Load failures are ignored, and the activity argument is not kept (as
 * app.ui.callbacks.MainInterstitialAdFailListener does for MainActivity).
 */
public class ExitAdListener extends AdListener {

    public ExitAdListener(ExitActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
