/*
 * Click handler that opens the instruction screen, first showing a loaded interstitial ad when the
 * device is online. When an ad is shown, it returns early and leaves navigation to
 * InterstitialCloseListener, which also reloads the ad. Otherwise it asks for a new ad and opens
 * the screen right away.
 */
package app.ui.loopview;

import android.content.Intent;
import android.view.View;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.InstructionActivity;

public class StartInstructionClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public StartInstructionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Offline clicks make no ad calls and go straight to the instruction screen.
        boolean isShow = AdHelper.isOnline(activity);
        // Exceptions, including any from the ad calls, are caught and dropped, so a failure can
        // leave the click with no visible effect.
        try {
            Intent intent;
            if (isShow) {
                // A loaded interstitial is shown first; the activity starts once it is closed
                if (AdHelper.interstitial != null && AdHelper.interstitial.isLoaded()) {
                AdHelper.interstitial.ad.show();
                // The close listener holds this click listener so it can reach the activity later.
                AdHelper.interstitial.setAdListener(new InterstitialCloseListener(this));
                return;
                }
                // No ad was ready, so a load is started and navigation goes ahead without waiting
                // for it.
                AdHelper.loadInterstitial(activity);
                intent = new Intent(activity, InstructionActivity.class);
            } else {
                intent = new Intent(activity, InstructionActivity.class);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
