/*
 * Ad listener that ignores the activity passed to it and does nothing when an ad fails to load.
 */
package app.calendar.ui;

import com.google.android.gms.ads.AdListener;

import bradatra.gym.fitness.android.workoutapp.Utils.customcalendar.RecordActivity;

public class AdFailListener extends AdListener {

    public AdFailListener(RecordActivity activity){}

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
