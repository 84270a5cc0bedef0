/*
 * Opens the app store page for the app's own package when clicked. The context comes from the
 * version-check task.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

public class RateAppClickListener implements View.OnClickListener {

    public final MainActivity.VersionCheckTask task;

    public RateAppClickListener(MainActivity.VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Context context = MainActivity.VersionCheckTask.getContext(this.task);
        // The market scheme URI is built from the context's package name, so the store opens this
        // app's listing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainActivity.VersionCheckTask.getContext(this.task).getPackageName()));
        context.startActivity(intent);
    }
}
