/*
 * Native-ad callback for ExitActivity. Each loaded ad is inflated into a fresh layout, bound to
 * the ad view and placed in the activity's placeholder.
 */
package app.workout.main.core.common.ui;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.ExitActivity;

/**
 * Shows a loaded native ad in ExitActivity's placeholder, as
 * app.ui.callbacks.ExitDialogNativeAdListener does for MainActivity.
 */
public class ExitNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ExitActivity activity;

    public ExitNativeAdLoadedListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        ExitActivity host = this.activity;
        // Inflated with no parent, and the result is stored on the activity so the getters below
        // return this new layout.
        ExitActivity.setExitLayout(host, (LinearLayout) host.getLayoutInflater().inflate(R.layout.ad_unified_exit, null));
        UnifiedNativeAdView adView = (UnifiedNativeAdView) ExitActivity.getExitLayout(this.activity).findViewById(R.id.ad_view);
        // The ad is bound before the view is attached to the placeholder.
        ExitActivity.showNativeAd(this.activity, ad, adView);
        // Clearing the placeholder first means a later load replaces the earlier ad instead of
        // stacking it underneath.
        ExitActivity.getAdPlaceholder(this.activity).removeAllViews();
        ExitActivity.getAdPlaceholder(this.activity).addView(ExitActivity.getExitLayout(this.activity));
    }
}
