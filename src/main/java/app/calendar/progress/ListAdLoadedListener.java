/*
 * Puts each loaded native ad into ProgressWeightFragment: it inflates the install-banner layout,
 * lets bindNativeAd fill its ad view, then clears the fragment's ad container and adds the layout.
 */
package app.calendar.progress;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;

/**
 *
 * Native listener
 */
public class ListAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ProgressWeightFragment fragment;

    public ListAdLoadedListener(ProgressWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Nothing is caught here, unlike CalendarAdLoadedListener, so any exception propagates out
        // of this callback.
        LinearLayout adLayout = (LinearLayout) this.fragment.q().inflate(R.layout.ad_app_install_banner, null);
        UnifiedNativeAdView adView = adLayout.findViewById(R.id.install_add);
        ProgressWeightFragment.bindNativeAd(fragment, nativeAd, adView);
        ProgressWeightFragment.getNativeAdContainer(fragment).removeAllViews();
        ProgressWeightFragment.getNativeAdContainer(fragment).addView(adLayout);
    }
}
