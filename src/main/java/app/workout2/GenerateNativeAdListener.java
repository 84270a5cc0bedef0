/*
 * When a native ad finishes loading, inflates the ad_unified1 layout, lets
 * GenerateWorkoutActivity.showNativeAd fill the ad_view inside it with the ad, and puts the whole
 * layout into the activity's native ad container.
 */
package app.workout2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.GenerateWorkoutActivity;

public class GenerateNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final GenerateWorkoutActivity activity;

    public GenerateNativeAdListener(GenerateWorkoutActivity generateWorkoutActivity) {
        this.activity = generateWorkoutActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Inflated with no parent, so the layout is attached only by the addView call below, after
        // the ad has been bound into it.
        LinearLayout layout = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.ad_unified1, null);
        UnifiedNativeAdView unifiedNativeAdView = layout.findViewById(R.id.ad_view);
        GenerateWorkoutActivity.showNativeAd(this.activity, unifiedNativeAd, unifiedNativeAdView);
        // Emptying the container first means each newly loaded ad replaces the previous layout
        // instead of adding another one next to it.
        GenerateWorkoutActivity.getNativeAdContainer(this.activity).removeAllViews();
        GenerateWorkoutActivity.getNativeAdContainer(this.activity).addView(layout);
    }
}
