// Stand-in for Google Mobile Ads AdLoader: a native ad loader that never fills.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.NativeAdLoader;

public class AdLoader {
    private final NativeAdLoader loader;

    public AdLoader(Context context, NativeAdLoader loader) {
        this.loader = loader;
    }

    /** No ad is ever served: the ad listener hears onAdFailedToLoad(no fill) on the main thread. */
    public void loadAd(AdRequest adRequest) {
        loader.load(adRequest.a());
    }
}
