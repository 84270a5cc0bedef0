/*
 * Provides a ViewPager whose swiping can be turned off with setNoScroll. While noScroll is true,
 * both touch handlers return false without consulting the superclass, so user drags never change
 * the page, while code can still switch pages through setCurrentItem.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.first;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager
{
    public boolean noScroll = false;

    public NoScrollViewPager(Context context)
    {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y)
    {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so while disabled the superclass never receives the event and
        // cannot start a drag.
        return !this.noScroll && super.onTouchEvent(event);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !this.noScroll && super.onInterceptTouchEvent(event);

    }

    @Override
    public void setCurrentItem(int item)
    {
        z = false;
        a(item, !T, false);
    }

    @Override
    public void a(int item, boolean smoothScroll)
    {
        this.z = false;
        a(item, smoothScroll, false);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
