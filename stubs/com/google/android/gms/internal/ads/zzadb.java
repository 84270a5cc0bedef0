// Stand-in for the Google Mobile Ads internal wrapper of a native-ad-loaded listener (obfuscated name zzadb).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class zzadb {
    final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public zzadb(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
