/*
 * Ad listener whose constructor does not keep the given fragment and whose load-failure callback
 * does nothing.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.first.CustomFragment;

public class CustomFragmentAdFailListener extends AdListener {

    public CustomFragmentAdFailListener(CustomFragment fragment) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
