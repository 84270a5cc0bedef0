// Stand-in for AndroidX ItemTouchHelper: long-press a row to pick it up, drag it over other rows to
// move it, lift the finger to drop it. (Swiping rows away is not done by this stand-in.)
package b.s.a;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class x extends RecyclerView.h implements RecyclerView.k {
    private static final int ACTION_STATE_IDLE = 0;
    private static final int ACTION_STATE_DRAG = 2;
    private static final int UP = 1;
    private static final int DOWN = 2;

    /** The list the helper is attached to. */
    public RecyclerView r;
    /** The touch listener that drives picking up, dragging and dropping. */
    public RecyclerView.m B = new ItemTouchListener();
    /** Rows still animating back (this stand-in drops rows in place, so none stay here). */
    public List<c_2> p_2 = new ArrayList<c_2>();
    /** The app's callback. */
    public a_2 m;
    /** The child drawn over the others and its position. */
    public View x_2;
    public int y = -1;
    /** The long-press listener fed by z. */
    public b_2 A_2;
    /** The gesture detector that finds long presses. */
    public b.h.h.c_2 z;
    /** Swipe escape velocity and its maximum. */
    public float f;
    public float g;
    /** Touch slop. */
    public int q;

    private RecyclerView.ViewHolder selected;
    private float initialTouchY;
    private int selectedStartTop;
    private boolean gestureDown;
    private float downY;

    public x(a_2 callback) {
        m = callback;
    }

    /** Forgets the tracked gesture (the library's releaseVelocityTracker; no velocity is needed without swiping). */
    public void a() {
        gestureDown = false;
    }

    /** A row entering the window can also be picked up by a long click on it. */
    @Override
    public void a(View view) {
        // The library sets no listeners on rows, but here each attached row's long-click listener
        // is replaced, so any listener the app set on that row is lost.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (r == null || A_2 == null || !A_2.a) {
                    return false;
                }
                RecyclerView.ViewHolder holder = r.getChildViewHolder(v);
                return holder != null && select(holder, gestureDown ? downY : Float.NaN);
            }
        });
    }

    /** A picked-up row leaving the window is dropped. */
    @Override
    public void b(View view) {
        if (selected != null && selected.itemView == view) {
            drop();
        }
    }

    /** Picks up a row if the callback allows dragging it. */
    private boolean select(RecyclerView.ViewHolder holder, float touchY) {
        if (selected == holder) {
            return true;
        }
        if (selected != null) {
            drop();
        }
        int dragFlags = (m.c(r, holder) >> (ACTION_STATE_DRAG * 8)) & 0xff;
        if (dragFlags == 0) {
            return false;
        }
        selected = holder;
        initialTouchY = touchY;
        selectedStartTop = holder.itemView.getTop();
        x_2 = holder.itemView;
        y = holder.getAdapterPosition();
        if (r.getParent() != null) {
            r.getParent().requestDisallowInterceptTouchEvent(true);
        }
        m.a(holder, ACTION_STATE_DRAG);
        return true;
    }

    /** Follows the finger and moves the row when it is over another row. */
    private void dragTo(MotionEvent event) {
        View view = selected.itemView;
        float touchY = event.getY();
        if (Float.isNaN(initialTouchY)) {
            initialTouchY = touchY;
            selectedStartTop = view.getTop();
        }
        float contentY = touchY + r.getScrollY();
        int dragFlags = (m.c(r, selected) >> (ACTION_STATE_DRAG * 8)) & 0xff;
        for (int i = 0; i < r.getChildCount(); i++) {
            View child = r.getChildAt(i);
            // A move is tried as soon as the finger is inside another row, while the library waits
            // until the dragged row passes the target's move threshold, which is half its height
            // by default.
            if (child == view || contentY < child.getTop() || contentY >= child.getBottom()) {
                continue;
            }
            RecyclerView.ViewHolder target = r.getChildViewHolder(child);
            if (target == null) {
                break;
            }
            int from = selected.getAdapterPosition();
            int to = target.getAdapterPosition();
            boolean allowed = to < from ? (dragFlags & UP) != 0 : (dragFlags & DOWN) != 0;
            if (allowed && m.b(r, selected, target)) {
                // Here the adapter is notified whenever onMove returns true, while the library
                // leaves notifying to the app's onMove and only scrolls in onMoved.
                r.getAdapter().a_5.notifyItemMoved(from, to);
                y = to;
            }
            break;
        }
        view.setTranslationY(touchY - initialTouchY + selectedStartTop - view.getTop());
    }

    /** Drops the picked-up row in its place. */
    private void drop() {
        RecyclerView.ViewHolder holder = selected;
        selected = null;
        x_2 = null;
        y = -1;
        if (holder == null) {
            return;
        }
        // The dropped row is passed here, while the library passes null with state 0.
        m.a(holder, ACTION_STATE_IDLE);
        m.a(r, holder);
    }

    /** OnItemTouchListener: feeds the long-press detector, then owns the gesture while a row is picked up. */
    class ItemTouchListener implements RecyclerView.m {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            if (z != null) {
                z.onTouchEvent(event);
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                gestureDown = true;
                downY = event.getY();
            }
            if (selected == null) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    a();
                }
                return false;
            }
            handle(event);
            return true;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            if (z != null) {
                z.onTouchEvent(event);
            }
            if (selected != null) {
                handle(event);
            }
        }

        private void handle(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    dragTo(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    drop();
                    a();
                    break;
                default:
                    break;
            }
        }
    }

    /** ItemTouchHelper.Callback: the app says which rows may move and hears when they are picked up and dropped. */
    public abstract static class a_2 {

        public a_2() {
        }

        /** makeMovementFlags */
        public static int c(int dragFlags, int swipeFlags) {
            return (swipeFlags | dragFlags) | (swipeFlags << 8) | (dragFlags << (ACTION_STATE_DRAG * 8));
        }

        /** getMovementFlags */
        public abstract int c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        /** onMove: true when the app moved the item of viewHolder to the position of target. */
        public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        /** onSelectedChanged: actionState 2 when a row is picked up, 0 when it is dropped. */
        public void a(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder != null) {
                A.a.b(viewHolder.itemView);
            }
        }

        /** clearView */
        public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            A.a.clearView(viewHolder.itemView);
        }
    }

    /** ItemTouchHelperGestureListener: a long press on a row picks it up. */
    public class b_2 extends GestureDetector.SimpleOnGestureListener {
        /** Whether long presses are still acted on. */
        public boolean a = true;

        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            if (!a || r == null) {
                return;
            }
            View child = r.findChildViewUnder(event.getX(), event.getY());
            if (child == null) {
                return;
            }
            RecyclerView.ViewHolder holder = r.getChildViewHolder(child);
            if (holder != null) {
                select(holder, event.getY());
            }
        }
    }

    /** RecoverAnimation */
    public static class c_2 {
        public RecyclerView.ViewHolder e;
    }
}
