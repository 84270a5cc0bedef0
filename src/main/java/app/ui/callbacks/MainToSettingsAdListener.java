/*
 * When an ad on the main activity is closed, requests a reload through AdHelper and then opens
 * SettingActivity. The remaining ad callbacks are empty.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

public class MainToSettingsAdListener extends AdListener {

    public final MainActivity activity;

    public MainToSettingsAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        AdHelper.reloadAd(this.activity);
        MainActivity host = this.activity;
        // Unlike its siblings, this listener does not call startActivity directly; it hands the
        // intent to MainActivity.startSlideActivity.
        MainActivity.startSlideActivity(host, new Intent(host, SettingActivity.class));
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
