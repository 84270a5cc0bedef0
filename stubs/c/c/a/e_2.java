// Stand-in for Glide 3's DrawableRequestBuilder (obfuscated spelling c.c.a.e_2): loads a
// file:///android_asset/ image synchronously into an ImageView as a c.c.a.d.d.a.m drawable.
package c.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import c.c.a.d.d.a.m;

import java.io.IOException;
import java.io.InputStream;

public class e_2 {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;
    private final String model;

    e_2(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    /** animate(factory): the image is always set without animation. */
    public e_2 a(c.c.a.h.a.e_2 animationFactory) {
        return this;
    }

    /** into(imageView). A model that is not an asset, or an asset that can't be read, leaves the view as it is. */
    public void a(ImageView imageView) {
        if (model == null || !model.startsWith(ASSET_PREFIX)) {
            return;
        }
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(model.substring(ASSET_PREFIX.length()))) {
            // Decoded at full size on the calling thread, whereas Glide decodes in the background
            // and downsamples to the view's size.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        if (bitmap != null) {
            imageView.setImageDrawable(new m(context.getResources(), bitmap));
        }
    }
}
