/*
 * Supplies movement flags for RecyclerView rows, reorders the activity's step exercise list as a
 * row is moved, and highlights or resets the row being handled. The allowed directions depend on
 * the layout manager: a grid may be dragged in every direction and not swiped, a horizontal list
 * is dragged sideways and swiped up or down, and a vertical list the reverse. selectedViewHolder
 * remembers the last non-null holder so the state-0 branch can reset it even when the holder
 * argument is null.
 */
package app.workout2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;

/**
 * Callback to use with drag and drop in a RecyclerView
 */
public class SwipeDragCallback extends b.s.a.x.a_2 {
    public DragCallbackHost listener;
    public CustomExerciseAdapter adapter;

    public boolean dragEnabled = false;
    public boolean swipeEnabled = false;
    public RecyclerView.ViewHolder selectedViewHolder;

    public SwipeDragCallback(DragCallbackHost listener, CustomExerciseAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public int c(RecyclerView rv, RecyclerView.ViewHolder vh) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // The grid check must come first: GridLayoutManager extends LinearLayoutManager, so
        // otherwise a grid would take the linear branch.
        if (lm instanceof GridLayoutManager) {
            // Grid: drag in all four directions, no swipe
            return b.s.a.x.a_2.c(15, 0);
        }
        // A layout manager that is neither grid nor linear gets 0, allowing neither drag nor
        // swipe.
        if (!(lm instanceof LinearLayoutManager)) {
            return 0;
        }
        int orientation = ((LinearLayoutManager) lm).getOrientation();
        // Flag bits: up = 1, down = 2, left = 4, right = 8
        int dragFlags = 3;
        int swipeFlags = 0;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Horizontal: drag left or right (4 + 8 = 12), swipe up or down (1 + 2 = 3).
            dragFlags = 12;
            swipeFlags = 3;
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical keeps dragFlags at 3 (up and down) and swipes left or right with 12.
            swipeFlags = 12;
        } else {
            // Any other orientation value clears dragFlags, so with swipeFlags still 0 the row
            // cannot move.
            dragFlags = 0;
        }
        return b.s.a.x.a_2.c(dragFlags, swipeFlags);
    }

    /**
     * Moves the dragged exercise in the list that Next copies out, as the row moves.
     */
    @Override
    public boolean b(RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
        ArrayList<ExerciseItemData> exercises = CustomWorkoutActivity.getStepExercises(adapter.activity);
        // The dragged item is removed first, then inserted at the target index; for example, [A,
        // B, C] moved from 0 to 2 becomes [B, C] and then [B, C, A].
        exercises.add(target.getAdapterPosition(), exercises.remove(vh.getAdapterPosition()));
        // The method returns whatever setReorderChanged gives back after it records that the order
        // changed.
        return CustomWorkoutActivity.setReorderChanged(adapter.activity, true);
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            b.s.a.A.a.b(viewHolder.itemView);
        }

        //Keep the selected item
        if (viewHolder != null) {
            // Only a non-null holder replaces the stored one, so a later call with a null holder
            // still finds the earlier holder to reset.
            selectedViewHolder = viewHolder;
        }

        switch (actionState) {
            case 2:
                //Highlights the element
                adapter.highlightItem(viewHolder);
                break;
            // State 0 resets the remembered holder and then clears it, so a second state-0 call
            // does nothing.
            case 0:
                //Drop the selected item
                if (selectedViewHolder != null) {
                    adapter.resetItem(selectedViewHolder);
                    selectedViewHolder = null;
                }
                break;
            default:
                break;
        }

    }

    public interface DragCallbackHost {}
}
