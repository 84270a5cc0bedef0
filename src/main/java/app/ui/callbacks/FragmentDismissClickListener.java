/*
 * Click handler that dismisses the unlock dialog WorkoutFragment exposes for the stored fragment.
 * The dialog is looked up when the click happens, not when the listener is built.
 */
package app.ui.callbacks;

import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.first.WorkoutFragment;

public class FragmentDismissClickListener implements View.OnClickListener {

    public final WorkoutFragment fragment;

    public FragmentDismissClickListener(WorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WorkoutFragment.getUnlockDialog(this.fragment).dismiss();
    }
}
