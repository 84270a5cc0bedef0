/*
 * Handles a loaded unified native ad for RecordActivity: it inflates the install-banner layout,
 * passes its UnifiedNativeAdView and the ad to RecordActivity.populateAdViewFor, then swaps the
 * banner into the activity's ad container.
 */
package app.calendar.ui;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.customcalendar.RecordActivity;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final RecordActivity activity;

    public NativeAdLoadedListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {

        // Inflated with no parent, so the banner is not attached anywhere until addView below.
        LinearLayout adLayout = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.ad_app_install_banner, null);


        // Assign native ad object to the native view.
        UnifiedNativeAdView adView
                = adLayout.findViewById(R.id.install_add);
        RecordActivity.populateAdViewFor(this.activity, unifiedNativeAd, adView);
        // Clearing the container first makes each newly loaded ad replace the previous one instead
        // of stacking.
        RecordActivity.getAdContainer(this.activity).removeAllViews();
        RecordActivity.getAdContainer(this.activity).addView(adLayout);
    }
}
