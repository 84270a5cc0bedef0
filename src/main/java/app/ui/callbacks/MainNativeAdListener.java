/*
 * Whenever a unified native ad loads, inflates a fresh main-screen ad layout, lets MainActivity
 * bind the ad into the layout's ad view, and puts the layout in the main ad placeholder.
 */
package app.ui.callbacks;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

public class MainNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        LinearLayout layout = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.ad_unified_main, null);
        UnifiedNativeAdView adView = layout.findViewById(R.id.ad_view);
        MainActivity.bindMainAd(this.activity, ad, adView);
        // Old children are removed first, so a repeated load replaces the shown ad rather than
        // stacking a second one under it.
        MainActivity.getMainAdPlaceholder(this.activity).removeAllViews();
        MainActivity.getMainAdPlaceholder(this.activity).addView(layout);
    }
}
