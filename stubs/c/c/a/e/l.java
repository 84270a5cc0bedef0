// Stand-in for Glide 3's RequestManagerRetriever (obfuscated spelling c.c.a.e.l).
package c.c.a.e;

import android.app.Activity;

import c.c.a.RequestManager;

public class l {
    public static final l a = new l();

    private l() {
    }

    /** get(activity) */
    public RequestManager a(Activity activity) {
        // A new manager per call; Glide reuses one per activity.
        return new RequestManager(activity);
    }
}
