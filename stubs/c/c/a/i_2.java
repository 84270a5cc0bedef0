// Stand-in for Glide 3's Glide (obfuscated spelling c.c.a.i_2): the entry point of the image loader.
package c.c.a;

import android.content.Context;

public class i_2 {
    private i_2() {
    }

    /** with(context) */
    public static RequestManager b(Context context) {
        // A new manager per call, not Glide's shared one per context.
        return new RequestManager(context);
    }
}
