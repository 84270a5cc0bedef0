/*
 * Holds the views of one exercise row and a per-row choice flag that ExerciseSelectClickListener
 * reads and flips through the static accessors. The constructor finds the thumbnail, name and
 * radio button views, gives the name an asset font, and attaches the click listener only for rows
 * whose position is below 5.
 */
package app.workout2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;

public class ExerciseViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * The constructor leaves this null; the click listener reads it through getExerciseItem and
     * passes it to toggleExercise.
     */
    public ExerciseItemData exerciseItem;
    public TextView nameText;
    public Context context;
    public int position;
    public ImageView thumbImage;
    public ImageButton radioButton;
    /**
     * Starts true for every new holder; ExerciseSelectClickListener sets it false on choosing and
     * true again on unchoosing.
     */
    public boolean selected = true;

    public ExerciseViewHolder2(View view, Context context, CustomWorkoutActivity workoutActivity, int position) {
        super(view);
        this.position = position;
        this.context = context;
        this.thumbImage = view.findViewById(R.id.iv_thumb_image);
        this.nameText = view.findViewById(R.id.tv_name_item_exercise);
        this.radioButton = view.findViewById(R.id.iv_radio);
        this.nameText.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "font/AILERON-SEMIBOLD.OTF"));
        // Positions 0 to 4 get a click listener; from 5 upward this constructor attaches none to
        // the radio button.
        if (this.position < 5) {
            this.radioButton.setOnClickListener(new ExerciseSelectClickListener(this, workoutActivity));
        }
    }

    public static ExerciseItemData getExerciseItem(ExerciseViewHolder2 exerciseViewHolder2) {
        return exerciseViewHolder2.exerciseItem;
    }

    /**
     * Returns the value just stored, so the assignment can also be used as an expression.
     */
    public static boolean setSelected(ExerciseViewHolder2 exerciseViewHolder2, boolean selected) {
        exerciseViewHolder2.selected = selected;
        return selected;
    }

    public static ImageButton getRadioButton(ExerciseViewHolder2 exerciseViewHolder2) {
        return exerciseViewHolder2.radioButton;
    }

    public static boolean getSelected(ExerciseViewHolder2 exerciseViewHolder2) {
        return exerciseViewHolder2.selected;
    }
}
