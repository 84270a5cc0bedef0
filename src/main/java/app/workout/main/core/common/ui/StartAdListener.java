/*
 * Listener on the splash interstitial that moves on to MainActivity once the ad is closed.
 */
package app.workout.main.core.common.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.StartActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

/**
 * The splash's interstitial: when it closes, MainActivity opens (StartActivity.onClick starts
 * nothing itself when it shows the ad).
 */
public class StartAdListener extends AdListener {

    public final StartActivity activity;

    public StartAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Only starts MainActivity; the splash is not finished here.
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
