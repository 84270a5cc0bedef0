/*
 * Holds a workout item and the position it was picked at until the ad is closed. It then asks
 * AdHelper to reload the fragment's ad and starts WorkoutActivity with both values as extras.
 * Clicks, failures, loads, openings and leaving the app are ignored.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.first.WorkoutFragment;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.WorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class WorkoutItemAdListener extends AdListener {

    public final WorkoutFragment fragment;

    public final int position;

    /**
     * Must be Parcelable or Serializable to go into the Intent extras below.
     */
    public final WorkoutItemData workoutItem;

    public WorkoutItemAdListener(WorkoutFragment fragment, WorkoutItemData workoutItem, int position) {
        this.fragment = fragment;
        this.workoutItem = workoutItem;
        this.position = position;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        AdHelper.reloadAd(this.fragment);
        Intent intent = new Intent(this.fragment, WorkoutActivity.class);
        // The same two keys that the other workout ad listeners use, so WorkoutActivity gets
        // identical extras from either route.
        intent.putExtra("workoutItemData", this.workoutItem);
        intent.putExtra("position", this.position);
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
