/*
 * RecyclerView holder for a workout row. It caches the name and description views, and it carries
 * the bound workout and position that the adapter sets and the click listener reads.
 */
package app.workout2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class WorkoutViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView nameView;
    public TextView descriptionView;
    /**
     * Stays null until the first bind, and the click listener ignores clicks while it is null.
     */
    public WorkoutItemData workout;
    /**
     * The adapter position recorded at bind time and passed to openListActivity.
     */
    public int position;

    public WorkoutViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        nameView = itemView.findViewById(R.id.custom_workout_item_name);
        descriptionView = itemView.findViewById(R.id.custom_workout_description);
    }
}
