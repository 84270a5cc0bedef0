// Stand-in for the Google Mobile Ads internal client holder (obfuscated name zzuo).
package com.google.android.gms.internal.ads;

public final class zzuo {
    public static final zzuo zzcdg = new zzuo();

    public final AdClientApi zzcdi = new AdClientApi();

    private zzuo() {
    }
}
