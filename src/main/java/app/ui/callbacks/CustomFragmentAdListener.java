/*
 * Once an ad is closed, asks AdHelper to reload the ad for the stored CustomFragment and then
 * starts CustomWorkoutActivity from it. The other ad callbacks are left empty.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.first.CustomFragment;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;

public class CustomFragmentAdListener extends AdListener {

    public final CustomFragment fragment;

    public CustomFragmentAdListener(CustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        AdHelper.reloadAd(this.fragment);
        Intent intent = new Intent(this.fragment, CustomWorkoutActivity.class);
        // The value 1 is put under the key constant that CustomWorkoutActivity declares, so the
        // receiving side must read it back with that same constant.
        intent.putExtra(CustomWorkoutActivity.pageIndexExtra, 1);
        this.fragment.startActivity(intent);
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
