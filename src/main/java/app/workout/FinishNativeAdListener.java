/*
 * When a unified native ad has loaded, inflates the ad_unified1 layout and lets FinishActivity
 * bind the ad into its ad_view. It then replaces whatever the finish screen's ad placeholder held
 * with that layout.
 */
package app.workout;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.play.FinishActivity;

public class FinishNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

  public final FinishActivity activity;

  public FinishNativeAdListener(FinishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

    // With a null parent, the layout_ attributes on the root of ad_unified1 are not applied when
    // it is added below.
    LinearLayout adLayout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.ad_unified1, null);

    UnifiedNativeAdView adView = adLayout.findViewById(R.id.ad_view);

    FinishActivity.bindAd(activity,nativeAd, adView);

    // The placeholder is emptied first, so repeated loads show only the newest ad.
    FinishActivity.getAdPlaceholder(activity).removeAllViews();

    FinishActivity.getAdPlaceholder(activity).addView(adLayout);

  }
}
