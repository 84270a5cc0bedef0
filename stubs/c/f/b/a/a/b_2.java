// Stand-in for Google Mobile Ads AdLoader (obfuscated spelling c.f.b.a.a.b_2): never fills.
package c.f.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.NativeAdLoader;

public class b_2 extends AdLoader {

    public b_2(Context context, NativeAdLoader loader) {
        super(context, loader);
    }

    /** loadAd */
    public void a(AdRequest adRequest) {
        loadAd(adRequest);
    }
}
