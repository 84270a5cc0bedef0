/*
 * Runnable that eases the view across a set pixel distance. Each run moves totalScrollY by a tenth
 * of the distance left, at least one pixel, and posts a redraw. When nothing is left, it cancels
 * the scroll and posts 3000.
 */
package app.ui.loopview;

import bradatra.gym.fitness.android.workoutapp.Utils.setting.LoopView;

/**
 * 平滑滚动的实现
 */
public final class LoopViewScrollTask implements Runnable {

    public int scrollOffset;
    public final LoopView loopView;

    public LoopViewScrollTask(LoopView loopView, int offset) {
        this.loopView = loopView;
        this.scrollOffset = offset;
    }

    public int offset = 0;
    /**
     * Integer.MAX_VALUE means not started, and the first run copies scrollOffset in.
     */
    public int realOffset = Integer.MAX_VALUE;

    @Override
    public final void run() {
        if (realOffset == Integer.MAX_VALUE) {
            realOffset = scrollOffset;
        }

        // For example, 35 left moves 3 and leaves 32. Below 10 the tenth truncates to 0, so the
        // step becomes ±1, and the remainder reaches exactly 0.
        this.offset = (int) (realOffset * 0.1F);

        if (offset == 0) {
            if (realOffset < 0) {
                offset = -1;
            } else {
                offset = 1;
            }
        }

        // This holds only when realOffset is exactly 0.
        if (Math.abs(realOffset) <= 0) {
            loopView.cancelScroll();
            // 3000: scrolling finished
            loopView.handler.sendEmptyMessage(3000);
        } else {
            loopView.totalScrollY += offset;
            // 1000: redraw
            loopView.handler.sendEmptyMessage(1000);
            realOffset -= offset;
        }
    }
}
