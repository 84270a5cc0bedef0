/*
 * RecyclerView adapter for the CustomFragment workout list. It creates a WorkoutViewHolder per row
 * with a click listener attached once. Binding stores the workout and position on the holder,
 * which the listener later reads to open the list screen. Each row shows the name and a "time mins
 * ∙ calories calories" line.
 */
package app.workout2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.CustomFragment;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class WorkoutListAdapter extends RecyclerView.Adapter {
    
    public ArrayList<WorkoutItemData> workouts;
    /**
     * Its openListActivity is called by WorkoutItemClickListener when a row is clicked.
     */
    public CustomFragment fragment = null;

    public WorkoutListAdapter(ArrayList<WorkoutItemData> workouts, CustomFragment fragment) {
        this.workouts = workouts;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.custom_workout_item_layout, parent, false);
        WorkoutViewHolder holder = new WorkoutViewHolder(view, context);
        // The listener is attached here rather than in bind, so it reads the holder's current
        // workout at click time.
        view.setOnClickListener(new WorkoutItemClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        WorkoutViewHolder holder = (WorkoutViewHolder) _holder;

        WorkoutItemData data = workouts.get(position);
        // These values are what WorkoutItemClickListener passes to openListActivity.
        holder.workout = data;
        holder.position = position;
        holder.nameView.setText(data.getName());
        // The typeface is created from the asset file on every bind.
        Typeface tfc = Typeface.createFromAsset(holder.context.getAssets(), "font/AILERON-SEMIBOLD.OTF");
        holder.nameView.setTypeface(tfc);
        holder.descriptionView.setTypeface(tfc);
        String timeVal = String.valueOf(data.getTime());
        String caloriesVal = String.valueOf(data.getCalorie());
        // For example, time 20 and calories 150 give "20 mins ∙ 150 calories".
        holder.descriptionView.setText(timeVal + " mins ∙ " + caloriesVal  + " calories");

    }

    @Override
    public int getItemViewType(int pos) {
        // Each position is its own view type, so holders are not shared between positions.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }
}
