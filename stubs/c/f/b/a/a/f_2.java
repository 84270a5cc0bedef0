// Stand-in for Google Mobile Ads InterstitialAd (obfuscated spelling c.f.b.a.a.f_2): never fills,
// never shows. The app reaches its internal interstitial under three field names, all one object.
package c.f.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.internal.ads.InterstitialAdDelegate;

public class f_2 {
    public final InterstitialAdDelegate a;
    public final InterstitialAdDelegate ad;
    public final InterstitialAdDelegate interstitial;

    public f_2(Context context) {
        a = new InterstitialAdDelegate();
        ad = a;
        interstitial = a;
    }

    /** isLoaded */
    public boolean a() {
        return a.isLoaded();
    }

    public boolean isLoaded() {
        return a.isLoaded();
    }

    /** setAdListener */
    public void a(AdListener listener) {
        a.setAdListener(listener);
    }

    public void setAdListener(AdListener listener) {
        a.setAdListener(listener);
    }
}
