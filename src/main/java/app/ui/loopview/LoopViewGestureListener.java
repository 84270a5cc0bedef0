/*
 * Passes only the vertical velocity of a fling gesture to the LoopView and ignores the horizontal
 * one.
 */
package app.ui.loopview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import bradatra.gym.fitness.android.workoutapp.Utils.setting.LoopView;

public final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final LoopView loopView;

    public LoopViewGestureListener(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        loopView.startFling(velocityY);
        // Returning true reports the fling as consumed.
        return true;
    }
}
