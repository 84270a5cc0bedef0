// Stand-in for the Google Mobile Ads internal IAdLoader (never spelled by the app): a native ad
// loader that never fills.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public final class NativeAdLoader {
    private final AdListener adListener;

    NativeAdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is ever served: the ad listener, if any, hears onAdFailedToLoad(no fill). */
    public void load(AdRequestParcel request) {
        if (adListener != null) {
            NoFill.report(adListener);
        }
    }
}
