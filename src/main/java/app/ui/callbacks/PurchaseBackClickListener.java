/*
 * Click handler that runs the purchase activity's onBackPressed, so the button takes the same path
 * as a back press on that screen.
 */
package app.ui.callbacks;

import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.first.PurcheshActivity;

public class PurchaseBackClickListener implements View.OnClickListener {

    public final PurcheshActivity activity;

    public PurchaseBackClickListener(PurcheshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
