/*
 * Opens the workout bound to a row when that row is clicked, passing the holder's item, its
 * position and the clicked view to the adapter's fragment.
 */
package app.ui.callbacks;

import android.view.View;

public class WorkoutItemClickListener implements View.OnClickListener {

    public final WorkoutAdapter adapter;

    public final WorkoutViewHolder holder;

    public WorkoutItemClickListener(WorkoutAdapter adapter, WorkoutViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A holder that has not been bound yet has no item, so a click on it is ignored.
        if (this.holder.workoutItem != null) {
            this.adapter.fragment.openWorkout(this.holder.workoutItem, this.holder.position, view);
        }
    }
}
