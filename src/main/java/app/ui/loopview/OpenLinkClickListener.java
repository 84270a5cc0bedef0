/*
 * Click handler that opens AdHelper.linkUrl with a view intent when the device is online, and does
 * nothing when it is offline.
 */
package app.ui.loopview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

public class OpenLinkClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public OpenLinkClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception, such as no app being able to handle the view intent, is caught and
        // dropped, so the click cannot throw.
        try {
            if (AdHelper.isOnline(activity)) {
                Uri webpage = Uri.parse(AdHelper.linkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
}
