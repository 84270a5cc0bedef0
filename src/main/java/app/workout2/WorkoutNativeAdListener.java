/*
 * Fills the workout screen's ad slot: inflates ad_unified1, has WorkoutActivity.bindNativeAd bind
 * the loaded ad into the ad_view inside it, and swaps the layout into the activity's ad container.
 */
package app.workout2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.WorkoutActivity;

public class WorkoutNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final WorkoutActivity activity;

    public WorkoutNativeAdListener(WorkoutActivity workoutActivity) {
        this.activity = workoutActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The layout is inflated without a parent and is attached only at the addView call below,
        // once the ad is bound.
        LinearLayout layout = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.ad_unified1, null);
        UnifiedNativeAdView unifiedNativeAdView = layout.findViewById(R.id.ad_view);
        WorkoutActivity.bindNativeAd(this.activity, unifiedNativeAd, unifiedNativeAdView);
        // Emptying the container before adding means a later load replaces the earlier ad layout
        // instead of adding a second one.
        WorkoutActivity.getAdContainer(this.activity).removeAllViews();
        WorkoutActivity.getAdContainer(this.activity).addView(layout);
    }
}
