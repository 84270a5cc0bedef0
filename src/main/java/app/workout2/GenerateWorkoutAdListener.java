/*
 * Interstitial ad listener used by CustomWorkoutActivity's next-step button. When the ad is
 * closed, it tells AdHelper and opens GenerateWorkoutActivity. Every other ad event, including
 * load failure, does nothing here.
 */
package app.workout2;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.GenerateWorkoutActivity;

public class GenerateWorkoutAdListener extends AdListener {
    /**
     * Its outer field supplies the context used for the helper call and the Intent.
     */
    public final CustomWorkoutActivity.NextStepClickListener host;
    public GenerateWorkoutAdListener(CustomWorkoutActivity.NextStepClickListener host) {
        this.host = host;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        // AdHelper is told about the close before the next screen starts.
        AdHelper.onInterstitialClosed(host.outer);
        Intent intent = new Intent(host.outer, GenerateWorkoutActivity.class);
        host.outer.startActivity(intent);
    }

    @Override
    public void onAdClicked() {
    }
}
