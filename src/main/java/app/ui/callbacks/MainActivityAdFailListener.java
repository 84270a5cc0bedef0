/*
 * Ad listener that ignores its activity argument and does nothing when an ad fails to load.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

public class MainActivityAdFailListener extends AdListener {

    public MainActivityAdFailListener(MainActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
