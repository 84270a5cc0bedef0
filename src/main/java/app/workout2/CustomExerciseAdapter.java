/*
 * Feeds a RecyclerView of ExerciseItemData rows for CustomWorkoutActivity. mode 5 picks the order
 * layout and every other mode the exercise layout. The adapter binds each row's thumbnail from the
 * exercise_pic assets and its name. Rows whose item has no name are left blank but keep their
 * space. highlightItem and resetItem scale a row up and back for emphasis.
 */
package app.workout2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;

public class CustomExerciseAdapter extends RecyclerView.Adapter {
    /**
     * The list is used directly, not copied, so changes by the caller show on the next bind.
     */
    public ArrayList<ExerciseItemData> exercises;
    public CustomWorkoutActivity activity = null;

    /**
     * Value 5 selects custom_order_item. It is also passed on to every holder.
     */
    public int mode;

    public CustomExerciseAdapter(ArrayList<ExerciseItemData> exercises, CustomWorkoutActivity activity, int mode) {
        this.exercises = exercises;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View view;

        if (mode == 5)
            view = LayoutInflater.from(context).inflate(R.layout.custom_order_item, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.custom_exercise_item, parent, false);
        // Hands the activity and mode to the holder for its own use.
        return new ExerciseViewHolder2(view, context, activity, mode);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ExerciseViewHolder2 viewHolder = (ExerciseViewHolder2) holder;
        ExerciseItemData data = exercises.get(position);
        
        // Stored on the holder so its own code can read the bound item.
        viewHolder.exerciseItem = data;

        // Visibility is reset first so a holder rebound after showing a blank row becomes visible
        // again.
        viewHolder.thumbImage.setVisibility(View.VISIBLE);

        // Some holders have no radio button, so each use checks for null.
        if (viewHolder.radioButton != null)
            viewHolder.radioButton.setVisibility(View.VISIBLE);

        viewHolder.nameText.setVisibility(View.VISIBLE);

        // An item with a null name is drawn as an invisible placeholder. INVISIBLE keeps the row's
        // size.
        if (viewHolder.exerciseItem.getName() == null) {
            viewHolder.thumbImage.setVisibility(View.INVISIBLE);
            if (viewHolder.radioButton != null)
                viewHolder.radioButton.setVisibility(View.INVISIBLE);
            viewHolder.nameText.setVisibility(View.INVISIBLE);

        } else {

            // The picture path comes from the item, for example "exercise_pic/" + getPic(). If
            // opening or decoding fails, the trace is printed and the previous image stays.
            try{
                String filePath = data.getPic();
                AssetManager manager = viewHolder.context.getAssets();
                InputStream inputStream = manager.open("exercise_pic/" + filePath);
                Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                viewHolder.thumbImage.setImageBitmap(bmp);
                inputStream.close();
            }catch (Exception e) {
                e.printStackTrace();
            }

            viewHolder.nameText.setText(data.getName());

        }

    }

    @Override
    public int getItemViewType(int pos) {
        // Each position gets its own view type, so onCreateViewHolder receives the position as
        // viewType and holders are only reused for the same position.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    public void resetItem(RecyclerView.ViewHolder holder) {
        // Returns the row to normal size and gives back the outline that highlightItem removed.
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
        holder.itemView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
    }

    public void highlightItem(RecyclerView.ViewHolder holder) {
        // Enlarges the row by 10% and drops its outline, which also removes its elevation shadow.
        holder.itemView.setScaleX(1.1f);
        holder.itemView.setScaleY(1.1f);
        holder.itemView.setOutlineProvider(null);
    }
}
