// Stand-in for AndroidX RecyclerView: a small working vertical list on ViewGroup. It keeps one
// holder per adapter item as its children, stacked top to bottom, and scrolls them by touch.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AndroidX, it recycles no views and creates and binds a holder for every item, not only
 * those in view.
 */
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private final List<h> itemDecorations = new ArrayList<h>();
    private final List<m> itemTouchListeners = new ArrayList<m>();
    private final List<k> attachListeners = new ArrayList<k>();
    private m activeItemTouchListener;
    private final int touchSlop;
    private float lastTouchY;
    private float downTouchY;
    private boolean scrolling;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.a_5.observers.remove(this);
        }
        for (int i = holders.size() - 1; i >= 0; i--) {
            removeHolder(i);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a_5.observers.add(this);
        }
        bindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // The manager is only stored, and this view lays out its rows itself. AndroidX delegates
        // layout to the manager.
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** All items are laid out anyway, so the hint changes nothing here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** addItemDecoration */
    public void a(h decoration) {
        // Decorations are only kept. Unlike AndroidX, none of them adds offsets or draws anything.
        itemDecorations.add(decoration);
    }

    /** removeItemDecoration */
    public void b(h decoration) {
        itemDecorations.remove(decoration);
    }

    /** addOnItemTouchListener */
    public void a(m listener) {
        itemTouchListeners.add(listener);
    }

    /** removeOnItemTouchListener */
    public void b(m listener) {
        itemTouchListeners.remove(listener);
        if (activeItemTouchListener == listener) {
            activeItemTouchListener = null;
        }
    }

    /** addOnChildAttachStateChangeListener */
    public void a(k listener) {
        attachListeners.add(listener);
    }

    /** removeOnChildAttachStateChangeListener */
    public void b(k listener) {
        attachListeners.remove(listener);
    }

    /** The holder whose item view is the given child, or null. */
    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    /** The topmost child drawn under the point (in this view's coordinates), or null. */
    public View findChildViewUnder(float x, float y) {
        float contentX = x + getScrollX();
        float contentY = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (contentX >= left && contentX <= left + child.getWidth()
                    && contentY >= top && contentY <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    /** Makes one holder per item (reusing the holder at a position when its view type matches) and binds all. */
    void bindAll() {
        // Rebinds at once when the adapter notifies, whereas AndroidX defers rebinding to its next
        // layout pass.
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = holders.size() - 1; i >= count; i--) {
            removeHolder(i);
        }
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.itemViewType != viewType) {
                if (holder != null) {
                    removeHolder(position);
                }
                holder = adapter.onCreateViewHolder(this, viewType);
                holder.itemViewType = viewType;
                holder.itemView.addOnAttachStateChangeListener(childAttachListener);
                holders.add(position, holder);
                addView(holder.itemView, position);
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
        }
        requestLayout();
        invalidate();
    }

    /** Moves the holder of an item to its new position, as a moved item does, and rebinds the rows between. */
    void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= holders.size() || to >= holders.size() || from == to) {
            return;
        }
        ViewHolder holder = holders.remove(from);
        holders.add(to, holder);
        detachViewFromParent(holder.itemView);
        attachViewToParent(holder.itemView, to, holder.itemView.getLayoutParams());
        // Every row between the two positions is rebound, unlike AndroidX's notifyItemMoved, which
        // leaves bound content alone.
        for (int i = Math.min(from, to); i <= Math.max(from, to); i++) {
            ViewHolder moved = holders.get(i);
            moved.position = i;
            adapter.onBindViewHolder(moved, i);
        }
        layoutRows();
        invalidate();
    }

    private void removeHolder(int index) {
        ViewHolder holder = holders.remove(index);
        holder.position = -1;
        removeView(holder.itemView);
        holder.itemView.removeOnAttachStateChangeListener(childAttachListener);
    }

    /** Tells the OnChildAttachStateChangeListeners when a row enters or leaves the window. */
    private final OnAttachStateChangeListener childAttachListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            // Fires on window attach and detach, not when a row is added to or removed from the
            // list as AndroidX does. A list outside a window therefore reports nothing.
            for (k listener : new ArrayList<k>(attachListeners)) {
                listener.a(view);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            for (k listener : new ArrayList<k>(attachListeners)) {
                listener.b(view);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED ? widthMeasureSpec
                : MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int maxWidth = 0;
        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int widthSpec = getChildMeasureSpec(childWidthSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int heightSpec = lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, heightSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            totalHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = widthMode == MeasureSpec.UNSPECIFIED
                ? maxWidth + getPaddingLeft() + getPaddingRight() : widthSize;
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(totalHeight, heightSize);
        } else {
            height = totalHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows();
    }

    /** Stacks the measured children top to bottom. */
    private void layoutRows() {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        scrollTo(getScrollX(), getScrollY());
    }

    private int maxScrollY() {
        int contentBottom = getPaddingBottom();
        if (getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            contentBottom += last.getBottom() + ((MarginLayoutParams) last.getLayoutParams()).bottomMargin;
        }
        return Math.max(0, contentBottom - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // AndroidX ignores scrollTo and logs a warning. Here it scrolls vertically, clamped to the
        // content, and drops x.
        super.scrollTo(0, Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activeItemTouchListener = null;
            scrolling = false;
            downTouchY = event.getY();
            lastTouchY = downTouchY;
        }
        for (m listener : new ArrayList<m>(itemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, event) && action != MotionEvent.ACTION_CANCEL) {
                activeItemTouchListener = listener;
                return true;
            }
        }
        if (action == MotionEvent.ACTION_MOVE && maxScrollY() > 0
                && Math.abs(event.getY() - downTouchY) > touchSlop) {
            scrolling = true;
            lastTouchY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (dispatchToItemTouchListeners(event)) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scrolling = false;
                downTouchY = event.getY();
                lastTouchY = downTouchY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && maxScrollY() > 0 && Math.abs(event.getY() - downTouchY) > touchSlop) {
                    scrolling = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (scrolling) {
                    scrollBy(0, (int) (lastTouchY - event.getY()));
                }
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release stops scrolling at once; unlike AndroidX, there is no fling.
                scrolling = false;
                break;
            default:
                break;
        }
        return true;
    }

    /** Gives the event to the item touch listener that took the gesture, or lets each listener look at it. */
    private boolean dispatchToItemTouchListeners(MotionEvent event) {
        int action = event.getActionMasked();
        if (activeItemTouchListener != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                activeItemTouchListener = null;
            } else {
                activeItemTouchListener.onTouchEvent(this, event);
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    activeItemTouchListener = null;
                }
                return true;
            }
        }
        // The down event already reached the listeners through onInterceptTouchEvent.
        if (action != MotionEvent.ACTION_DOWN) {
            for (m listener : new ArrayList<m>(itemTouchListeners)) {
                if (listener.onInterceptTouchEvent(this, event)) {
                    activeItemTouchListener = listener;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // AndroidX obtains these params from the layout manager; here the default is fixed.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** The list's item source; subclasses make and bind the holders. */
    public abstract static class Adapter {
        /** The lists showing this adapter; a_5.a() is notifyDataSetChanged. */
        public final AdapterDataObservable a_5 = new AdapterDataObservable();

        public Adapter() {
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }
    }

    public static class AdapterDataObservable {
        final List<RecyclerView> observers = new ArrayList<RecyclerView>();

        /** notifyChanged: every list showing the adapter rebinds all its items. */
        public void a() {
            for (RecyclerView view : new ArrayList<RecyclerView>(observers)) {
                view.bindAll();
            }
        }

        /** notifyItemMoved: the item's row moves from one position to the other. */
        public void notifyItemMoved(int fromPosition, int toPosition) {
            for (RecyclerView view : new ArrayList<RecyclerView>(observers)) {
                view.moveItem(fromPosition, toPosition);
            }
        }
    }

    /** One row: the item view and the position it shows. */
    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The adapter position the holder shows, or -1 once it left the list. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Lays out the list; only the vertical linear layout exists here. */
    public abstract static class LayoutManager {
    }

    /** ItemDecoration */
    public abstract static class h {
    }

    /** OnChildAttachStateChangeListener */
    public interface k {
        /** onChildViewAttachedToWindow */
        void a(View view);

        /** onChildViewDetachedFromWindow */
        void b(View view);
    }

    /** OnItemTouchListener */
    public interface m {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);
    }
}
