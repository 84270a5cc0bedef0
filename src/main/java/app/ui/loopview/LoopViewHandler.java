/*
 * Carries out, on the handler's thread, the view actions that the fling and scroll tasks ask for,
 * so those tasks only post integer codes and never touch the view directly.
 */
package app.ui.loopview;

import android.os.Handler;
import android.os.Message;

import bradatra.gym.fitness.android.workoutapp.Utils.setting.LoopView;

public final class LoopViewHandler extends Handler {

    public final LoopView loopView;

    public LoopViewHandler(LoopView loopView) {
        this.loopView = loopView;
    }

    // 1000: redraw, 2000: smooth scroll, 3000: scrolling finished
    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Codes other than the three below are ignored.
            default:
                break;
            case 1000:
                loopView.invalidate();
                break;
            case 2000:
                loopView.smoothScroll(LoopView.ScrollState.FLING);
                break;
            case 3000:
                loopView.notifyItemSelected();
                break;
        }
    }
}
