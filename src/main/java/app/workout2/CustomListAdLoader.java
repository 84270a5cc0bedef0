/*
 * Called when a native ad arrives for CustomListActivity. It puts the filled ad layout into the
 * screen's ad container.
 */
package app.workout2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomListActivity;

public class CustomListAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CustomListActivity activity;

    public CustomListAdLoader(CustomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Show the ad.
        LinearLayout result = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.ad_unified1, null);

        UnifiedNativeAdView adView = result.findViewById(R.id.ad_view);
        // CustomListActivity fills the ad view's assets before it is shown.
        CustomListActivity.showNativeAd(activity, unifiedNativeAd, adView);
        // Clearing first leaves only the newest ad in the container.
        CustomListActivity.getAdContainer(activity).removeAllViews();
        CustomListActivity.getAdContainer(activity).addView(result);
    }
}
