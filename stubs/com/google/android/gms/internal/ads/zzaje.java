// Stand-in for the Google Mobile Ads internal mediation adapter creator (obfuscated name zzaje): no mediation.
package com.google.android.gms.internal.ads;

public final class zzaje {
    public zzaje() {
    }
}
