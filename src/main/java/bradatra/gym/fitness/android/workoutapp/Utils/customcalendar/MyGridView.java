package bradatra.gym.fitness.android.workoutapp.Utils.customcalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context paramContext)
    {
        super(paramContext);
    }

    public MyGridView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public MyGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    // Measure with the largest possible height so every row is laid out
    @Override
    @SuppressLint("WrongConstant")
    public void onMeasure(int paramInt1, int paramInt2)
    {
        // The incoming height spec is ignored. 536870911 is Integer.MAX_VALUE >> 2, which fits in
        // the MeasureSpec size bits, so the grid reports its full content height.
        super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
