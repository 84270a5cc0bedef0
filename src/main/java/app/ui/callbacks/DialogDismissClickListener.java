/*
 * Click handler that dismisses the dialog passed in. The version-check task given to the
 * constructor is neither stored nor used.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

public class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissClickListener(MainActivity.VersionCheckTask task, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
