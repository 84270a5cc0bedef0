/*
 * Runnable that plays one step of a fling on a LoopView each time it runs. Each step moves
 * totalScrollY by an amount taken from the velocity, slows the velocity by 20 and posts a redraw
 * to the view's handler. Once the speed is 20 or less, it cancels the scroll and posts 2000 so the
 * view snaps to an item. The velocity is kept in the instance from one call to the next.
 */
package app.ui.loopview;

import bradatra.gym.fitness.android.workoutapp.Utils.setting.LoopView;

/**
 * 惯性滚动任务
 */
public final class LoopViewFlingTask implements Runnable {

    public final float initialVelocity;
    public final LoopView loopView;

    /**
     * Integer.MAX_VALUE marks that no run has happened yet, and the first run replaces it with the
     * clamped start velocity.
     */
    public float currentVelocity = Integer.MAX_VALUE;

    public LoopViewFlingTask(LoopView loopView, float velocityY) {
        this.loopView = loopView;
        this.initialVelocity = velocityY;
    }

    @Override
    public final void run() {

        // 首次启动，选择初始速度
        if (currentVelocity == Integer.MAX_VALUE) {
            // The start speed is clamped to ±2000. For example, a fling of -3500 starts at -2000,
            // while 1500 is used as it is.
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F)
                    currentVelocity = 2000F;
                else
                    currentVelocity = -2000F;
            } else {
                currentVelocity = initialVelocity;
            }
        }

        // The fling ends once the absolute velocity is at most 20.
        if (!(Math.abs(currentVelocity) < 0.0F)&&!( Math.abs(currentVelocity) > 20F)) {
            loopView.cancelScroll(); // 正常结束或停止

            // 2000: smooth scroll to the nearest item
            loopView.handler.sendEmptyMessage(2000);
        } else {

            // 速度不为零，更新 position （滚动的像素）
            int dy = (int) (currentVelocity * 10F / 1000F);
            // dy is velocity × 10 / 1000, truncated. A velocity of 2000 gives dy = 20, so
            // totalScrollY drops by 20 on that step.
            loopView.totalScrollY -= dy;

            // Without looping, an end is found by comparing totalScrollY with the first and last
            // item positions, measured from initPosition. Reaching an end pins the scroll there
            // and sets the speed to ±40. The decrement below takes that to ±20, so the next run
            // ends the fling.
            if (!loopView.loopEnabled) {
                // One item's height in pixels is lineSpacing times maxTextHeight.
                float itemHeight = loopView.lineSpacing * loopView.maxTextHeight;
                if (loopView.totalScrollY <= (int) (-loopView.initPosition * itemHeight)) {
                    currentVelocity = 40F;
                    loopView.totalScrollY = (int) (-loopView.initPosition * itemHeight);
                } else if (loopView.totalScrollY >= (int) ((loopView.items.size() - 1 - loopView.initPosition) * itemHeight)) {
                    loopView.totalScrollY = (int) ((loopView.items.size() - 1 - loopView.initPosition) * itemHeight);
                    currentVelocity = -40f;
                }
            }

            // 下一个速度
            if (currentVelocity < 0.0F) {
                currentVelocity += 20F;
            } else {
                currentVelocity -= 20F;
            }

            // 1000: redraw
            loopView.handler.sendEmptyMessage(1000);
        }
    }
}
