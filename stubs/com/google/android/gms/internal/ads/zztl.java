// Stand-in for the Google Mobile Ads internal wrapper of an AdListener (obfuscated name zztl).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public final class zztl {
    final AdListener listener;

    public zztl(AdListener listener) {
        this.listener = listener;
    }
}
