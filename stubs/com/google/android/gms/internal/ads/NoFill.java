// Stand-in helper for the Google Mobile Ads internals: how a load that finds no ad ends.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class NoFill {
    private NoFill() {
    }

    /** Tells the listener, on the main thread, that no ad was found. */
    static void report(AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }
}
