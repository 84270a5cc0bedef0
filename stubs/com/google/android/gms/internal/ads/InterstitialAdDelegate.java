// Stand-in for the Google Mobile Ads internal interstitial (never spelled by the app; reached as
// c.f.b.a.a.f_2's fields a/ad/interstitial): never fills, never shows.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public final class InterstitialAdDelegate {
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAdDelegate() {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** loadAd: no ad is ever served; the listener set now hears onAdFailedToLoad(no fill) on the main thread. */
    public void zza(AdRequestParcel request) {
        // No ad unit check: the library throws IllegalStateException if none is set before
        // loading.
        if (adListener != null) {
            NoFill.report(adListener);
        }
    }

    /** Nothing is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }
}
