// Stand-in for AndroidX ViewPager: shows one page of its adapter at a time, keeps the pages next to
// it ready, and pages left/right by a drag or fling.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import b.k.a.y;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    /** Whether populating the pages waits (the library's mPopulatePending). */
    public boolean z;
    /** True until the first layout (the library's mFirstLayout). */
    public boolean T = true;

    private y adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;
    private final List<f_2> pageChangeListeners = new ArrayList<f_2>();
    /** The live pages: position to the adapter's object for it. */
    private final TreeMap<Integer, Object> items = new TreeMap<Integer, Object>();

    private final int touchSlop;
    private final int minimumFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean dragging;
    private int dragOffset;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(y adapter) {
        if (this.adapter != null) {
            for (Map.Entry<Integer, Object> item : items.entrySet()) {
                this.adapter.destroyItem(this, item.getKey(), item.getValue());
            }
            items.clear();
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            populate();
        }
        requestLayout();
    }

    public y getAdapter() {
        return adapter;
    }

    /** Jumps to the page (animated only once laid out, which this stand-in does not animate). */
    public void setCurrentItem(int item) {
        z = false;
        a(item, !T, false);
    }

    /** setCurrentItem(item, smoothScroll) */
    public void a(int item, boolean smoothScroll) {
        z = false;
        a(item, smoothScroll, false);
    }

    /** setCurrentItemInternal: selects the page, makes its pages live and tells the listeners. */
    public void a(int item, boolean smoothScroll, boolean always) {
        if (adapter == null || adapter.a() <= 0) {
            return;
        }
        if (!always && currentItem == item && !items.isEmpty()) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.a() - 1));
        boolean changed = currentItem != item;
        currentItem = item;
        dragOffset = 0;
        populate();
        // Selecting a page sends no onPageScrolled and no settling state, unlike AndroidX.
        layoutPages();
        if (changed) {
            for (f_2 listener : new ArrayList<f_2>(pageChangeListeners)) {
                listener.b(item);
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** How many pages on each side of the current one stay live (at least 1). */
    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) {
            limit = 1;
        }
        if (limit != offscreenPageLimit) {
            offscreenPageLimit = limit;
            populate();
        }
    }

    /** addOnPageChangeListener */
    public void a(f_2 listener) {
        pageChangeListeners.add(listener);
    }

    /** Destroys the pages out of range of the current one and creates the missing ones in range. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.a();
        long first = Math.max(0L, (long) currentItem - offscreenPageLimit);
        long last = Math.min(count - 1L, (long) currentItem + offscreenPageLimit);
        Iterator<Map.Entry<Integer, Object>> iterator = items.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Object> item = iterator.next();
            if (item.getKey() < first || item.getKey() > last) {
                iterator.remove();
                adapter.destroyItem(this, item.getKey(), item.getValue());
            }
        }
        for (long position = first; position <= last; position++) {
            int page = (int) position;
            if (!items.containsKey(page)) {
                Object object = adapter.instantiateItem(this, page);
                if (object != null) {
                    items.put(page, object);
                }
            }
        }
    }

    /** The page position whose view is the child, or null. */
    private Integer positionOf(View child) {
        for (Map.Entry<Integer, Object> item : items.entrySet()) {
            if (adapter.isViewFromObject(child, item.getValue())) {
                return item.getKey();
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        T = false;
        layoutPages();
    }

    /** Places each page one pager width from its neighbour, the current page in view (moved by a drag). */
    private void layoutPages() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Integer position = positionOf(child);
            if (position == null) {
                // A page view whose fragment has not been recorded yet: keep it out of view.
                position = currentItem + offscreenPageLimit + 1;
            }
            int left = getPaddingLeft() + (int) (((long) position - currentItem) * width) + dragOffset;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    startDrag();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.a() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    int width = getWidth();
                    int offset = (int) dx;
                    // No dragging past the first or the last page.
                    if (currentItem == 0 && offset > 0 || currentItem == adapter.a() - 1 && offset < 0) {
                        offset = 0;
                    }
                    dragOffset = offset;
                    layoutPages();
                    if (width > 0) {
                        int position = offset > 0 ? currentItem - 1 : currentItem;
                        float fraction = offset > 0 ? 1f - offset / (float) width : -offset / (float) width;
                        int pixels = offset > 0 ? width - offset : -offset;
                        for (f_2 listener : new ArrayList<f_2>(pageChangeListeners)) {
                            listener.a(position, fraction, pixels);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    int target = currentItem;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        boolean fling = Math.abs(velocity) > minimumFlingVelocity;
                        // A page turn needs either a drag past a third of the width or a fling
                        // above the minimum velocity toward that side. For example, with width 900
                        // and offset -301, the pager moves to the next page. AndroidX weighs page
                        // offset and fling distance instead.
                        if (dragOffset < -getWidth() / 3 || fling && velocity < 0 && dragOffset < 0) {
                            target = currentItem + 1;
                        } else if (dragOffset > getWidth() / 3 || fling && velocity > 0 && dragOffset > 0) {
                            target = currentItem - 1;
                        }
                    }
                    dragging = false;
                    dragOffset = 0;
                    if (target != currentItem) {
                        a(target, true);
                    } else {
                        layoutPages();
                    }
                    // Goes from dragging straight to idle, whereas AndroidX reports a settling
                    // state in between.
                    for (f_2 listener : new ArrayList<f_2>(pageChangeListeners)) {
                        listener.a(SCROLL_STATE_IDLE);
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        for (f_2 listener : new ArrayList<f_2>(pageChangeListeners)) {
            listener.a(SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        T = true;
    }

    /** OnPageChangeListener */
    public interface f_2 {
        /** onPageScrolled */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** onPageSelected */
        void b(int position);

        /** onPageScrollStateChanged */
        void a(int state);
    }
}
