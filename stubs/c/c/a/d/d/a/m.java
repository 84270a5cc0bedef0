// Stand-in for Glide 3's GlideBitmapDrawable (obfuscated spelling c.c.a.d.d.a.m): a BitmapDrawable
// whose state f holds the bitmap in field b.
package c.c.a.d.d.a;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class m extends BitmapDrawable {
    public final BitmapState f;

    public m(Resources res, Bitmap bitmap) {
        // A plain BitmapDrawable, whereas Glide's class extends GlideDrawable.
        super(res, bitmap);
        f = new BitmapState(bitmap);
    }

    /** GlideBitmapDrawable's state. */
    public static class BitmapState {
        public final Bitmap b;

        BitmapState(Bitmap bitmap) {
            this.b = bitmap;
        }
    }
}
