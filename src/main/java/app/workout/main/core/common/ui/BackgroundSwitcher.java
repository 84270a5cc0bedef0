/*
 * Splash animation loop that posts itself to the main looper every second and flips the start
 * layout's background.
 */
package app.workout.main.core.common.ui;

import android.os.Handler;
import android.os.Looper;

import bradatra.gym.fitness.android.workoutapp.Utils.StartActivity;

/**
 * Alternates the splash's start layout between its two background resources, once a second on
 * the main thread, until the activity finishes.
 */
public class BackgroundSwitcher implements Runnable {

    public final StartActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BackgroundSwitcher(StartActivity activity) {
        this.activity = activity;
    }

    public void start() {
        // Each call to start begins another independent chain, so it should be called once.
        handler.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        // Returning without re-posting is the only way the loop stops.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Toggles between 0 and 1, so backgroundResources needs at least two entries. Example: 0
        // becomes 1, then 1 becomes 0.
        activity.backgroundIndex = 1 - activity.backgroundIndex;
        StartActivity.getStartLayout(activity)
                .setBackgroundResource(activity.backgroundResources[activity.backgroundIndex]);
        handler.postDelayed(this, 1000);
    }
}
