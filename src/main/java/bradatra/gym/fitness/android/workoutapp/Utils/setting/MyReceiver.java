/*
 * Starts NotificationService when a broadcast arrives, but only below API 21 (Lollipop). On newer
 * versions it does nothing, and any exception from starting the service is discarded.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                context.startService(new Intent(context, NotificationService.class));
            }
        } catch (Exception e) {
            // A failure to start the service is ignored.
        }
    }
}
