/*
 * Ad listener that discards the fragment it is given and does nothing on a load failure.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.first.WorkoutFragment;

public class WorkoutFragmentAdFailListener extends AdListener {

    public WorkoutFragmentAdFailListener(WorkoutFragment fragment) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
