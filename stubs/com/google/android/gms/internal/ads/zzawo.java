// Stand-in for the Google Mobile Ads internal logger (obfuscated name zzawo): writes to logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzawo {
    private static final String TAG = "Ads";

    private zzawo() {
    }

    /** warning */
    public static void zzd(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    /** error */
    public static void zzc(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
