/*
 * After the main activity's ad is dismissed, requests a reload through AdHelper and then starts
 * WorkoutFragment. The other ad lifecycle events do nothing.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.first.WorkoutFragment;

public class MainToWorkoutFragmentAdListener extends AdListener {

    public final MainActivity activity;

    public MainToWorkoutFragmentAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        AdHelper.reloadAd(this.activity);
        Activity host = this.activity;
        // WorkoutFragment is started through an explicit Intent, so it needs a manifest entry as
        // an activity.
        host.startActivity(new Intent(host, WorkoutFragment.class));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
