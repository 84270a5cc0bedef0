/*
 * Vertical wheel picker drawn straight onto a canvas: drag moves change totalScrollY, lifting the
 * finger schedules a snap task and a fling schedules a fling task, both on executor, while onDraw
 * and getSelectedItem turn totalScrollY plus initPosition into rows. Touch handling, drawing and
 * the scheduled tasks all work on this one view's fields. Every call that schedules a task cancels
 * future first, so at most one task from this view is scheduled at a time. A selection is reported
 * by posting a LoopViewSelectionTask to handler, and only while a listener is set.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.ui.loopview.ItemCallback;
import app.ui.loopview.LoopViewFlingTask;
import app.ui.loopview.LoopViewGestureListener;
import app.ui.loopview.LoopViewHandler;
import app.ui.loopview.LoopViewScrollTask;
import app.ui.loopview.LoopViewSelectionTask;

/**
 * Wheel picker: the items scroll vertically and the one on the centre line is the selection.
 * totalScrollY counts the pixels scrolled away from initPosition; one item is
 * lineSpacing * maxTextHeight pixels high.
 */
public class LoopView extends View {

    public enum ScrollState {
        FLING, DAGGLE
    }

    /**
     * Rows shown at once; odd, so one row sits on the centre line.
     */
    public static final int VISIBLE_ITEMS = 5;

    public Handler handler;
    public GestureDetector gestureDetector;
    /**
     * Runs the fling and snap tasks every 10 ms on a daemon thread, which never keeps the process
     * alive.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "LoopView");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * The fling or snap task now scheduled, or null; cancelScroll clears it.
     */
    public ScheduledFuture<?> future;
    public ItemCallback itemCallback;

    public List<String> items = new ArrayList<>();
    /**
     * When true, indices wrap modulo the item count, so the wheel runs past the last item back to
     * the first; when false they clamp to the list and dragging stops at its ends.
     */
    public boolean loopEnabled = true;
    public int initPosition;
    /**
     * Positive values move toward higher indices: dragging the finger upward increases it.
     */
    public int totalScrollY;
    /**
     * Row height multiplier: when 18 sp converts to 36 px, rows are 72 px high and five of them
     * measure 360 px.
     */
    public float lineSpacing = 2.0F;
    public int maxTextHeight;

    public Paint outerPaint;
    public Paint centerPaint;
    /**
     * Raw screen Y of the previous touch event, the base for the next move's delta.
     */
    public float lastTouchY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        handler = new LoopViewHandler(this);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        // The 18 sp size is converted to pixels with the display metrics, so rows scale with the
        // user's text size setting.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setTextSize(textSize);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xFFAFAFAF);
        // Copying outerPaint keeps size, alignment and anti-aliasing identical, so the centre row
        // differs only in colour.
        centerPaint = new Paint(outerPaint);
        centerPaint.setColor(0xFF313131);
        // The row height follows the text size; lineSpacing leaves room above and below.
        maxTextHeight = (int) Math.ceil(textSize);
    }

    public final float itemHeight() {
        return lineSpacing * maxTextHeight;
    }

    public final void setOuterTextColor(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    public final void setCenterTextColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public final void setListener(ItemCallback callback) {
        itemCallback = callback;
    }

    /**
     * Stops any scroll and returns the wheel to no offset from the first item.
     */
    public final void reset() {
        cancelScroll();
        totalScrollY = 0;
        initPosition = 0;
        invalidate();
    }

    /**
     * The list is kept by reference; a layout is requested because the measured width depends on
     * the widest item.
     */
    public final void setItems(List<String> list) {
        items = list;
        requestLayout();
        invalidate();
    }

    public final void setCurrentPosition(int position) {
        cancelScroll();
        initPosition = position;
        // Zeroing the scroll makes position the centred item.
        totalScrollY = 0;
        invalidate();
    }

    /**
     * Index of the item on the centre line.
     */
    public final int getSelectedItem() {
        // Whole rows scrolled are rounded, so the nearest row wins: with rows of 72 px,
        // initPosition 2 and totalScrollY 100, 100 / 72 = 1.39 rounds to 1 and the index is 3.
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        int size = items.size();
        if (loopEnabled) {
            // The double modulo maps negative indices too: with five items, -1 becomes 4.
            return ((index % size) + size) % size;
        }
        // Without looping, the index is clamped to 0..size-1.
        return Math.max(0, Math.min(size - 1, index));
    }

    public final void cancelScroll() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) may interrupt a running task; clearing future keeps later calls from
            // acting on it again.
            future.cancel(true);
            future = null;
        }
    }

    /**
     * Snaps to the nearest item: the remaining part of an item is scrolled on when more than half
     * of it has passed, back otherwise.
     */
    public final void smoothScroll(ScrollState state) {
        cancelScroll();
        float height = itemHeight();
        // The double modulo gives the offset into the current row in 0..height even for negative
        // scrolls: with height 72, totalScrollY 100 gives 28 and -100 gives 44.
        int offset = (int) (((totalScrollY % height) + height) % height);
        // Past half a row the rest is scrolled on (-100 gives +28, landing on -72); otherwise the
        // wheel goes back (100 gives -28, landing on 72).
        if (offset > height / 2.0F) {
            offset = (int) (height - offset);
        } else {
            offset = -offset;
        }
        // The snap task starts at once and repeats 10 ms after each run ends.
        future = executor.scheduleWithFixedDelay(new LoopViewScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    public final void startFling(float velocityY) {
        cancelScroll();
        future = executor.scheduleWithFixedDelay(new LoopViewFlingTask(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * The circuit wheel has no listener, so nothing is posted for it.
     */
    public final void notifyItemSelected() {
        if (itemCallback != null) {
            handler.post(new LoopViewSelectionTask(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A fling is handled by the gesture listener, which starts the fling task.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or snap so the finger takes over.
                cancelScroll();
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta; the int cast drops the fractional
                // pixels of each move.
                float dy = lastTouchY - event.getRawY();
                lastTouchY = event.getRawY();
                totalScrollY += (int) dy;
                if (!loopEnabled) {
                    float height = itemHeight();
                    // Clamps between item 0 centred and the last item centred: with five items,
                    // initPosition 2 and rows of 72 px, the range is -144..144.
                    totalScrollY = (int) Math.max(-initPosition * height,
                            Math.min((items.size() - 1 - initPosition) * height, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Up, cancel and every other action snap to the nearest row.
                smoothScroll(ScrollState.DAGGLE);
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, (int) centerPaint.measureText(String.valueOf(item)));
        }
        // resolveSize lets the parent's constraints override the widest-text width and the
        // five-row height.
        setMeasuredDimension(resolveSize(textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        // Nothing is drawn for an empty list, which also keeps the modulo below from dividing by
        // zero.
        if (size == 0) {
            return;
        }
        float height = itemHeight();
        // change is the number of whole rows scrolled, rounded down, and shift the remainder in
        // 0..height: totalScrollY -100 with rows of 72 px gives change -2 and shift 44.
        int change = (int) Math.floor(totalScrollY / height);
        float shift = totalScrollY - change * height;
        float centerY = getHeight() / 2.0F;
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // ascent is negative, so this offset puts the middle of the glyphs on y rather than their
        // baseline.
        float baseline = -(metrics.ascent + metrics.descent) / 2.0F;
        // Seven rows, -3..3, are drawn for five visible ones, so rows partly scrolled in at the
        // top and bottom edges appear too.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + change + i;
            if (loopEnabled) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                // Without looping, positions before the first or after the last item stay blank.
                continue;
            }
            float y = centerY + i * height - shift;
            // Only the row within half a row of the centre line uses centerPaint.
            Paint paint = Math.abs(y - centerY) < height / 2.0F ? centerPaint : outerPaint;
            canvas.drawText(String.valueOf(items.get(index)), getWidth() / 2.0F, y + baseline, paint);
        }
    }
}
