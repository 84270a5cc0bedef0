// Stand-in for Glide 3's DrawableTypeRequest (obfuscated spelling c.c.a.d_2).
package c.c.a;

import android.content.Context;

public class d_2 extends e_2 {

    d_2(Context context, String model) {
        super(context, model);
    }

    /** A display option (scaling/transition); the stand-in draws the bitmap as decoded. */
    public d_2 d() {
        return this;
    }
}
