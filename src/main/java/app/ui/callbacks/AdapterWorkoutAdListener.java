/*
 * Reacts to an ad being closed by asking AdHelper to reload the ad for the owner's fragment, then
 * opening WorkoutActivity with the owner's workout data and position. Every other ad event is
 * ignored.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.WorkoutActivity;

public class AdapterWorkoutAdListener extends AdListener {

    /**
     * Supplies the fragment, workout data and position, which are all read only when the ad
     * closes.
     */
    public final WorkoutClickListener owner;

    public AdapterWorkoutAdListener(WorkoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        AdHelper.reloadAd(this.owner.fragment);
        Intent intent = new Intent(this.owner.fragment, WorkoutActivity.class);
        intent.putExtra("workoutItemData", this.owner.data);
        intent.putExtra("position", this.owner.position);
        this.owner.fragment.startActivity(intent);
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
