/*
 * Shows a newly loaded unified native ad on the settings screen. It inflates an ad layout, has the
 * activity's static helper fill the ad view inside it, and puts the whole layout into the
 * activity's ad placeholder in place of whatever was there.
 */
package app.ui.loopview;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final SettingActivity activity;

    public NativeAdLoadedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Show the ad.
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ad_unified1, null);
        // The ad view is looked up inside the inflated layout, but it is the outer layout that
        // goes into the placeholder.
        UnifiedNativeAdView adView = layout.findViewById(R.id.ad_view);
        SettingActivity.populateNativeAdFor(activity, unifiedNativeAd, adView);
        // Clearing first keeps a single ad in the placeholder each time this callback runs.
        SettingActivity.getAdPlaceholder(activity).removeAllViews();
        SettingActivity.getAdPlaceholder(activity).addView(layout);
    }


}
