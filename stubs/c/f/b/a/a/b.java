// Stand-in for Google Mobile Ads AdLoader (obfuscated spelling c.f.b.a.a.b): never fills.
package c.f.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.NativeAdLoader;

public class b extends AdLoader {

    public b(Context context, NativeAdLoader loader) {
        super(context, loader);
    }

    /** loadAd */
    public void a(AdRequest adRequest) {
        loadAd(adRequest);
    }
}
