/*
 * Starts PurcheshActivity on click, using the WorkoutFragment given at construction both to build
 * the Intent and to launch it.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.first.PurcheshActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.first.WorkoutFragment;

public class PurchaseClickListener implements View.OnClickListener {
    public final WorkoutFragment fragment;

    public PurchaseClickListener(WorkoutFragment workoutFragment) {
        fragment = workoutFragment;
    }

    @Override
    public void onClick(View view) {
        // No extras are added, so the activity gets no item data.
        Intent intent = new Intent(fragment, PurcheshActivity.class);
        fragment.startActivity(intent);
    }
}
