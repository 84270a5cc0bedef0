/*
 * When a unified native ad has loaded, inflates the ad_app_install_banner layout and has
 * PlayingActivity bind the ad into its install_add view. The layout then replaces the current
 * contents of the activity's ad layout.
 */
package app.workout;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;

public class PlayingNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{

  public final PlayingActivity activity;

  public PlayingNativeAdListener(PlayingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

    // Inflating with a null parent means the root's layout_ attributes are ignored when this view
    // is added below.
    LinearLayout adLayout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.ad_app_install_banner, null);

    UnifiedNativeAdView adViewAppInstall = adLayout.findViewById(R.id.install_add);

    PlayingActivity.bindNativeAd(activity,nativeAd, adViewAppInstall);

    // Removing earlier views first keeps a single ad in the container when ads load more than
    // once.
    PlayingActivity.getAdLayout(activity).removeAllViews();

    PlayingActivity.getAdLayout(activity).addView(adLayout);
  }
}
