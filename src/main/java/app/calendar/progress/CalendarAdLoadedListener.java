/*
 * Puts each loaded native ad into the calendar fragment: it inflates the install-banner layout,
 * has the fragment fill the ad view inside it through populateNativeAd, then replaces whatever the
 * fragment's ad container held with the new layout.
 */
package app.calendar.progress;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;

public class CalendarAdLoadedListener
  implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
  public final ProgressCalendarFragment fragment;
  
  public CalendarAdLoadedListener(ProgressCalendarFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
  {
    // Any exception is swallowed; if it is thrown before removeAllViews, the earlier ad stays
    // shown.
    try
    {
      LinearLayout adLayout = (LinearLayout)fragment.q().inflate(R.layout.ad_app_install_banner, null);
      UnifiedNativeAdView adView = adLayout.findViewById(R.id.install_add);
      ProgressCalendarFragment.populateAdViews(fragment, nativeAd, adView);
      ProgressCalendarFragment.getNativeAdContainer(fragment).removeAllViews();
      ProgressCalendarFragment.getNativeAdContainer(fragment).addView(adLayout);
      return;
    }
    catch (Exception e) {}
  }
}
