/*
 * RecyclerView adapter that lists a workout's exercises. Each row shows an exercise name and a
 * thumbnail read from the exercise_pic assets. It creates ExerciseViewHolder rows from
 * custom_list_item_layout and fills them in onBindViewHolder.
 */
package app.workout2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class WorkoutExerciseAdapter extends RecyclerView.Adapter {

    public ArrayList<ExerciseItemData> exercises;
    public WorkoutItemData workout;

    public WorkoutExerciseAdapter(ArrayList<ExerciseItemData> exercises, WorkoutItemData workout) {
        this.exercises = exercises;
        // The workout is passed on to every holder that is created.
        this.workout = workout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.custom_list_item_layout, parent, false);
        return new ExerciseViewHolder(view, context, workout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExerciseViewHolder viewHolder = (ExerciseViewHolder) holder;
        ExerciseItemData data = exercises.get(position);
        // The name is set outside the try, so it shows even when the picture cannot be loaded.
        viewHolder.nameView.setText(data.getName());

        try{
            String filePath = data.getPic();
            AssetManager manager = viewHolder.context.getAssets();
            // The asset path is "exercise_pic/" plus the item's pic value. If opening or decoding
            // fails, the trace is printed and the holder keeps its previous bitmap.
            InputStream inputStream = manager.open("exercise_pic/" + filePath);
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            viewHolder.thumbView.setImageBitmap(bmp);
            inputStream.close();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int pos) {
        // Using the position as view type means each position gets its own holder, which is reused
        // only for that position.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        // The id is the position, so it does not follow an item that moves.
        return pos;
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }
}
