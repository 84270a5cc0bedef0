/*
 * On each native ad load, inflates a new exit ad layout and stores it on MainActivity. It then
 * binds the ad into that layout's ad view and places the layout in the exit ad placeholder.
 */
package app.ui.callbacks;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

public class ExitDialogNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final MainActivity activity;

    public ExitDialogNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        MainActivity host = this.activity;
        MainActivity.setAdLayout(host, (LinearLayout) host.getLayoutInflater().inflate(R.layout.ad_unified_exit, null));
        // The layout is read back through MainActivity's accessor, so the ad view found here
        // belongs to the layout that was just stored.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) MainActivity.getAdLayout(this.activity).findViewById(R.id.ad_view);
        MainActivity.bindExitAd(this.activity, ad, adView);
        // Removing the old children first keeps only one ad layout in the placeholder after
        // repeated loads.
        MainActivity.getExitAdPlaceholder(this.activity).removeAllViews();
        MainActivity.getExitAdPlaceholder(this.activity).addView(MainActivity.getAdLayout(this.activity));
    }
}
