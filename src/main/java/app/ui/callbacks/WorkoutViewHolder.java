/*
 * Holds the views of one workout row, together with the item and position last bound to it. For
 * extra views the constructor is called with the flag true and returns early, so the context and
 * all view fields stay null.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class WorkoutViewHolder extends RecyclerView.ViewHolder {

    public TextView kcalText;
    public RelativeLayout lockLayout;
    /**
     * Set during binding and read by the row's click listener, so it reflects the most recent
     * bind.
     */
    public int position;
    public TextView titleText;
    public ImageView thumbImage;
    public Context context;
    public WorkoutItemData workoutItem;

    public WorkoutViewHolder(View view, Context context, boolean isHeaderOrFooter) {
        super(view);
        if (isHeaderOrFooter) {
            return;
        }

        this.context = context;
        this.thumbImage = view.findViewById(R.id.iv_thumb_image);
        this.titleText = view.findViewById(R.id.tv_title_text);
        this.kcalText = view.findViewById(R.id.tv_kcal_text);
        this.lockLayout = view.findViewById(R.id.lock_lay);
    }
}
