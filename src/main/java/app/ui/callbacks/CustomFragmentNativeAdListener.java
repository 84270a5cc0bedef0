/*
 * When a unified native ad finishes loading, inflates a fresh ad layout with the fragment's
 * inflater, lets CustomFragment fill that layout's ad view, and swaps the layout into the
 * fragment's ad container.
 */
package app.ui.callbacks;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.CustomFragment;

public class CustomFragmentNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final CustomFragment fragment;

    public CustomFragmentNativeAdListener(CustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        LinearLayout layout = (LinearLayout) this.fragment.getLayoutInflater().inflate(R.layout.ad_unified1, null);
        UnifiedNativeAdView adView = layout.findViewById(R.id.ad_view);
        CustomFragment.populateAdViewFor(this.fragment, ad, adView);
        // Each load inflates a new layout, so clearing the container first leaves only the newest
        // ad on screen.
        CustomFragment.getAdContainer(this.fragment).removeAllViews();
        CustomFragment.getAdContainer(this.fragment).addView(layout);
    }
}
