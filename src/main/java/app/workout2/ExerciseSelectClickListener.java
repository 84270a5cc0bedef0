package app.workout2;

import android.view.View;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;

public class ExerciseSelectClickListener implements View.OnClickListener {
    public final ExerciseViewHolder2 holder;
    public final CustomWorkoutActivity activity;

    public ExerciseSelectClickListener(ExerciseViewHolder2 exerciseViewHolder2, CustomWorkoutActivity customWorkoutActivity) {
        this.holder = exerciseViewHolder2;
        this.activity = customWorkoutActivity;
    }

    /**
     * Acts only when toggleExercise accepts the item and the button's selected state. The holder's
     * selected flag starts true and here means not yet chosen. If it is true, the chosen image is
     * shown and the flag flips to false.
     */
    @Override
    public void onClick(View view) {
        if (this.activity.toggleExercise(ExerciseViewHolder2.getExerciseItem(this.holder), ExerciseViewHolder2.getRadioButton(this.holder).isSelected())) {
            if (ExerciseViewHolder2.getSelected(this.holder)) {
                ExerciseViewHolder2.getRadioButton(this.holder).setImageResource(R.drawable.ic_createmyworkout_choose_seleted);
                ExerciseViewHolder2.getRadioButton(this.holder).setSelected(ExerciseViewHolder2.getRadioButton(this.holder).isSelected());
                ExerciseViewHolder2.setSelected(this.holder, false);
                return;
            }
            // Unchoosing removes the item from stepSelection and restores the default image.
            ExerciseViewHolder2.setSelected(this.holder, true);
            CustomWorkoutActivity.stepSelection.remove(ExerciseViewHolder2.getExerciseItem(this.holder));
            ExerciseViewHolder2.getRadioButton(this.holder).setImageResource(R.drawable.ic_createmyworkout_choose_default);
        }
    }
}
