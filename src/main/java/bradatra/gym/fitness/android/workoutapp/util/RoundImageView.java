/*
 * Draws the view's bitmap scaled to cover the whole view and clipped to a rectangle with rounded
 * corners of cornerRadius pixels. onDraw draws only when the drawable is an m and reads the bitmap
 * from its f.b field. It wraps that bitmap in a new BitmapShader, scales it uniformly through the
 * reused matrix, and paints a rounded rect the size of the view with the anti-aliased paint.
 */
package bradatra.gym.fitness.android.workoutapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import c.c.a.d.d.a.m;

public class RoundImageView extends ImageView {
    public int cornerRadius = 20;

    public Matrix matrix;
    public Paint paint;
    public BitmapShader shader;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return; // Nothing to do
        }
        Drawable d = getDrawable();

        // Any other drawable type leaves src null, so the view draws nothing at all, not even
        // through super.onDraw.
        Bitmap src = d instanceof m ? ((m) d).f.b : null;

        if (src == null) {
            return;
        }

        shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;

        if (src.getWidth() != this.getWidth() || src.getHeight() != this.getHeight()) {
            // The larger ratio makes the bitmap cover both sides. For example, a 100x50 bitmap in
            // a 200x200 view gets max(2, 4) = 4 and becomes 400x200; with no translation, the
            // extra 200 pixels of width fall past the right edge.
            scale = Math.max((this.getWidth() * 1.0f / src.getWidth()),
                (this.getHeight() * 1.0f / src.getHeight()));
        }

        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        RectF rect = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
