/*
 * Called when a native ad arrives for CustomWorkoutActivity. It puts the filled ad layout into
 * that screen's native ad container.
 */
package app.workout2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;

public class CustomWorkoutAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CustomWorkoutActivity activity;

    public CustomWorkoutAdLoader(CustomWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Show the ad.
        LinearLayout result = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.ad_unified1, null);

        UnifiedNativeAdView adView = result.findViewById(R.id.ad_view);
        // Lets the activity fill the ad view before it is attached.
        CustomWorkoutActivity.populateNativeAd(activity, unifiedNativeAd, adView);
        // Clearing first leaves only the newest ad on screen.
        CustomWorkoutActivity.getNativeAdContainer(activity).removeAllViews();
        CustomWorkoutActivity.getNativeAdContainer(activity).addView(result);
    }
}
