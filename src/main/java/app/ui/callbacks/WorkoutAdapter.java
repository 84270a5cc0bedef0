/*
 * Feeds a RecyclerView with workout rows plus an optional extra view before them and another after
 * them. The count and view type add one position for each extra view that is present.
 * onCreateViewHolder wraps an extra view in a bare holder, and otherwise inflates a workout_item
 * row and attaches a click listener to it. onBindViewHolder maps adapter positions back to list
 * indexes to fill rows. Clicks reach the stored WorkoutFragment through WorkoutItemClickListener.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import c.c.a.d_2;
import c.c.a.i_2;

import java.util.ArrayList;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.WorkoutFragment;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class WorkoutAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * A null header or footer takes no position. A non-null one adds a row at that end.
     */
    public View headerView;
    public View footerView;
    public WorkoutFragment fragment = null;
    public ArrayList<WorkoutItemData> items;
    /**
     * Opened again on every bind rather than in the constructor.
     */
    public SharedPreferences preferences;

    public WorkoutAdapter(ArrayList<WorkoutItemData> items, WorkoutFragment fragment, Activity activity) {
        this.items = items;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with both extra views give 7 positions; with neither they give 5.
        int size = this.items.size();
        View view;
        view = this.headerView;
        if (view != null) {
            ++size;
        }
        view = this.footerView;
        if (view != null) {
            ++size;
        }
        return size;
    }

    // Type 0 is the extra view at the first position, 2 the extra view at the last position, 1 a workout item.
    @Override
    public int getItemViewType(int position) {
        View view = this.headerView;
        int type = 0;
        if (view != null && position == 0) {
            return type;
        }

        view = this.footerView;
        if (view != null) {
            int count = this.items.size();
            if (this.headerView != null) {
                count++;
            }

            // With a header and 5 items, count is 6 and index is 7, so position 6 is the footer,
            // just past the last item at 5.
            int index = count + 1;

            if (position == index - 1) {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkoutViewHolder holder = (WorkoutViewHolder) viewHolder;
        Context context = holder.context;
        // Rows of type 0 or 2 skip data binding, so only workout rows get text and an image.
        if (getItemViewType(position) != 0 && getItemViewType(position) != 2) {

            WorkoutItemData data;
            // The extra view at the first position shifts the items one row down.
            data = this.items.get(this.headerView != null ? position - 1 : position);
            // The item and position are kept on the holder so its click listener can read them at
            // click time.
            holder.workoutItem = data;
            holder.position = position;
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/AILERON-BOLD.OTF");
            holder.titleText.setText(data.getName());
            holder.titleText.setTypeface(typeface);
            holder.kcalText.setTypeface(typeface);
            String level = data.getLevel();
            String time = String.valueOf(data.getTime());
            String calories = String.valueOf(data.getCalorie());

            // For example, level "Beginner", time 20 and calorie 150 give "Beginner ∙ 20 mins ∙
            // 150 calories".
            holder.kcalText.setText(level + " \u2219 " + time + " mins " + "\u2219 " + calories + " calories");

            StringBuilder builder = new StringBuilder();
            // The image path points into the app's assets folder and is joined with the item's
            // phone picture name.
            builder.append("file:///android_asset/workout_pic/");
            builder.append(data.getPic_phone());
            d_2 request;
            request = i_2.b(context).a(builder.toString());
            request.d();
            request.a(holder.thumbImage);

        }
        // Mode 0 is the private mode, so the file is visible only to this app.
        this.preferences = this.activity.getSharedPreferences("prefrerencess", 0);
        // From position 1 onward the lock overlay is made visible, and it is hidden again when the
        // DONT_SHOW_AD flag is true. The row at position 0 is left unchanged here.
        if (position >= 1) {
            RelativeLayout lockLayout = holder.lockLayout;
            lockLayout.setVisibility(0);
            if (position == 0) {
                lockLayout = holder.lockLayout;
                lockLayout.setVisibility(8);
            }
            else {
                lockLayout.setVisibility(0);
            }

            if (this.preferences.getBoolean("DONT_SHOW_AD", false)) {
                holder.lockLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View header = this.headerView;

        // Both extra views get holders built with the flag true, which skips the view lookups, so
        // their holder fields stay null.
        if (header != null && viewType == 0) {
            return new WorkoutViewHolder(header, context, true);
        }

        if (this.footerView != null && viewType == 2) {
            return new WorkoutViewHolder(this.footerView, context, true);
        }

        // The row is inflated against the parent with attach false, because RecyclerView attaches
        // rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.workout_item, parent, false);
        WorkoutViewHolder holder = new WorkoutViewHolder(itemView, context, false);
        // One listener is made per created holder. It reads the holder's current item when
        // clicked, so rebinding a recycled row needs no new listener.
        WorkoutItemClickListener listener = new WorkoutItemClickListener(this, holder);
        itemView.setOnClickListener(listener);
        return holder;
    }
}
