/*
 * Ad listener built from the settings activity that keeps no reference to it and takes no action
 * when an ad fails to load.
 */
package app.ui.loopview;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

public class AdFailureListener extends AdListener {

    public AdFailureListener(SettingActivity activity) {
    }

    // called when no ad loaded
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
