// Stand-in for the Google Mobile Ads internal AdLoader builder (obfuscated name zzux).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;

public final class zzux {
    private AdListener adListener;

    zzux() {
    }

    /** forUnifiedNativeAd: no ad is ever loaded, so the loaded-ad listener is never called. */
    public void zza(zzadb listener) throws RemoteException {
    }

    /** withAdListener */
    public void zzb(zztl listener) throws RemoteException {
        adListener = listener.listener;
    }

    /** build */
    public NativeAdLoader zzon() throws RemoteException {
        return new NativeAdLoader(adListener);
    }
}
