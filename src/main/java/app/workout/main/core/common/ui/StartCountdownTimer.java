/*
 * Countdown that drives the splash's count text and then swaps it for the start text.
 */
package app.workout.main.core.common.ui;

import android.os.CountDownTimer;
import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.StartActivity;

/**
 * Splash countdown: each tick shows the whole seconds left in the count text; at the end the
 * count is hidden and the "let's start" text is shown.
 */
public class StartCountdownTimer extends CountDownTimer {

    public final StartActivity activity;

    public StartCountdownTimer(StartActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds: 4001 ms shows 5, 4000 ms shows 4 and 1 ms shows 1, so the
        // display never reads 0 while ticking.
        activity.timeCountText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        activity.timeCountText.setVisibility(View.GONE);
        activity.letsStartText.setVisibility(View.VISIBLE);
    }
}
