package app.ui.loopview;

import bradatra.gym.fitness.android.workoutapp.Utils.setting.LoopView;

/**
 * Passes the currently selected item to the view's callback.
 */
public final class LoopViewSelectionTask implements Runnable {

    public final LoopView loopView;

    public LoopViewSelectionTask(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {
        // itemCallback must be set before this runs. A null callback throws here.
        loopView.itemCallback.onItemSelected(loopView.getSelectedItem());
    }
}
