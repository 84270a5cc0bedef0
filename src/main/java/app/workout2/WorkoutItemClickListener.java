/*
 * Click handler for a workout row that opens the list screen for the row's workout through the
 * adapter's fragment.
 */
package app.workout2;

import android.view.View;

import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class WorkoutItemClickListener implements View.OnClickListener {
    public final WorkoutListAdapter adapter;
    public final WorkoutViewHolder holder;

    public WorkoutItemClickListener(WorkoutListAdapter adapter, WorkoutViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // It reads holder fields at click time, so it uses the latest bind. The check skips clicks
        // before any workout is bound.
        if (holder.workout != null) {
            adapter.fragment.openListActivity(holder.workout, holder.position);
        }
    }
}
