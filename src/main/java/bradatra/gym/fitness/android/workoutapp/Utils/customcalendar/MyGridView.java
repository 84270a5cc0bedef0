/*
 * A GridView whose only change is in measuring: the width spec passes through unchanged, while the
 * height spec is replaced by an AT_MOST spec with a large fixed bound.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.customcalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context)
    {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    // Measure with the largest possible height so every row is laid out
    @Override
    @SuppressLint("WrongConstant")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The incoming heightMeasureSpec is discarded, so the parent's height limit has no effect
        // on how tall the grid measures itself.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
