/*
 * RecyclerView holder for an exercise row in a workout. It caches the thumbnail and name views and
 * the context whose assets the adapter reads.
 */
package app.workout2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class ExerciseViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ImageView thumbView;
    public TextView nameView;

    /**
     * The views are looked up once here, and binding only sets their contents.
     */
    public ExerciseViewHolder(View itemView, Context context, WorkoutItemData workout) {
        super(itemView);

        this.context = context;
        thumbView = itemView.findViewById(R.id.iv_thumb_image);
        nameView = itemView.findViewById(R.id.tv_name_item_exercise);
    }
}
