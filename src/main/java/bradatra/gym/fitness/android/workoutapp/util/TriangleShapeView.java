/*
 * Fills a triangle whose base is the view's top edge and whose apex sits at the bottom center.
 * Each constructor loads the fill color from the triangle_shape color resource. setFillColor
 * replaces that color but does not invalidate the view, so the new color appears on the next
 * redraw.
 */
package bradatra.gym.fitness.android.workoutapp.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import bradatra.gym.fitness.android.workoutapp.R;

public class TriangleShapeView extends View   {

    public int fillColor;

    public TriangleShapeView(Context context, AttributeSet attr) {
        super(context, attr);
        initFillColor();
    }

    public TriangleShapeView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initFillColor();
    }
    public TriangleShapeView(Context context) {
        super(context);
        initFillColor();
    }

    public void initFillColor() {
        fillColor = getResources().getColor(R.color.triangle_shape);
    }

    public int getFillColor() {
        return fillColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        Path path = new Path();
        path.moveTo(0, 0);  // 시작점.
        // Integer division: an odd width such as 101 puts the apex at x = 50.
        path.lineTo(width / 2, height);  // 직선을 그으며 이동.
        path.lineTo(width, 0);
        path.lineTo(0, 0);
        path.close();       // 시작점과 끝점을 직선으로 연결(이동).

        // A new Paint is made on each draw, without anti-aliasing, and uses whatever fillColor
        // holds at that moment.
        Paint paint = new Paint();
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
