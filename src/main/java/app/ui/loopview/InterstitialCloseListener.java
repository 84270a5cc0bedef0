/*
 * Reacts to an interstitial ad being closed by starting the next interstitial load and then
 * opening the instruction screen. It reaches the activity through the click listener that showed
 * the ad, and its other ad events have empty bodies.
 */
package app.ui.loopview;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.InstructionActivity;

public class InterstitialCloseListener extends AdListener {

    /**
     * Click listener whose activity is used both for the ad reload and as the Intent's context.
     */
    public final StartInstructionClickListener owner;

    public InterstitialCloseListener(StartInstructionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        AdHelper.loadInterstitial(owner.activity);
        Intent intent = new Intent(owner.activity, InstructionActivity.class);
        owner.activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {

    }
}
