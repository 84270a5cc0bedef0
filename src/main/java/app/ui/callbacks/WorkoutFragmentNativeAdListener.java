/*
 * Whenever a unified native ad loads, inflates a new workout ad layout, has WorkoutFragment bind
 * the ad into the layout's ad view, and replaces whatever the fragment's ad placeholder held with
 * it.
 */
package app.ui.callbacks;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.WorkoutFragment;

public class WorkoutFragmentNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final WorkoutFragment fragment;

    public WorkoutFragmentNativeAdListener(WorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        LinearLayout layout = (LinearLayout) this.fragment.getLayoutInflater().inflate(R.layout.ad_unified_workout, null);
        UnifiedNativeAdView adView = layout.findViewById(R.id.ad_view);
        WorkoutFragment.bindNativeAd(this.fragment, ad, adView);
        // Clearing the placeholder first keeps one ad layout in it, no matter how many ads have
        // loaded.
        WorkoutFragment.getAdPlaceholder(this.fragment).removeAllViews();
        WorkoutFragment.getAdPlaceholder(this.fragment).addView(layout);
    }
}
