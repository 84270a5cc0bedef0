/*
 * Reacts only to an ad closing: it passes the activity to AdHelper.onAdClosed and then starts
 * CustomFragment through an Intent; every other ad callback here is empty.
 */
package app.workout2;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.first.CustomFragment;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.GenerateWorkoutActivity;

public class GenerateAdListener extends AdListener {
    public final GenerateWorkoutActivity activity;

    public GenerateAdListener(GenerateWorkoutActivity generateWorkoutActivity) {
        this.activity = generateWorkoutActivity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        AdHelper.onAdClosed(this.activity);
        // Runs after AdHelper.onAdClosed returns, so if that call throws, the next screen is not
        // started.
        this.activity.startActivity(new Intent(this.activity, CustomFragment.class));
    }

    @Override
    public void onAdClicked() {
    }
}
