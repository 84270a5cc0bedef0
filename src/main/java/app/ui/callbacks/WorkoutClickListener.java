/*
 * Handles a workout item click: when AdHelper.canHandleClick allows it, a loaded interstitial is
 * shown and given an AdapterWorkoutAdListener built from this object, otherwise
 * AdHelper.continueWithoutAd runs.
 */
package app.ui.callbacks;

import android.view.View;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.first.WorkoutFragment;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class WorkoutClickListener implements View.OnClickListener {
    public final WorkoutFragment fragment;
    /**
     * Not read in onClick; this instance, holding them, is passed to AdapterWorkoutAdListener.
     */
    public final WorkoutItemData data;
    public final int position;

    public WorkoutClickListener(WorkoutFragment workoutFragment, WorkoutItemData data, int position) {
        this.fragment = workoutFragment;
        this.data = data;
        this.position = position;
    }


    @Override
    public void onClick(View view) {

        if(AdHelper.canHandleClick(fragment)){
            try{
                // Show the interstitial when it is ready, otherwise go on without it
                if (AdHelper.interstitial != null && AdHelper.interstitial.isLoaded()) {
                    AdHelper.interstitial.ad.show();
                    AdHelper.interstitial.setAdListener(new AdapterWorkoutAdListener(this));
                } else {
                    AdHelper.continueWithoutAd(fragment);
                }
            }catch (Exception e){}
        }


    }



}
