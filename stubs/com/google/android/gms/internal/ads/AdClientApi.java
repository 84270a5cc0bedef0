// Stand-in for the Google Mobile Ads internal client API (never spelled by the app): makes AdLoader builders.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdClientApi {
    AdClientApi() {
    }

    /** Creates an AdLoader builder for the ad unit. */
    public zzux zzb(Context context, String adUnitId, zzaje adapterCreator) {
        return new zzux();
    }
}
