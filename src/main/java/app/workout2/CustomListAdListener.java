/*
 * Ad listener for the custom list screen whose load-failure callback does nothing.
 */
package app.workout2;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomListActivity;

public class CustomListAdListener extends AdListener {
    public CustomListAdListener(CustomListActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
