// Stand-in for AndroidX NotificationCompat.Builder: builds a platform Notification.
package b.h.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

public class f_2 {
    /** Holds the icon, sound and flags that go into the built notification. */
    public Notification N = new Notification();
    /** priority */
    public int l;
    /** content intent */
    public PendingIntent f;
    private final Context context;
    private final String channelId;
    private CharSequence contentText;

    public f_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        N.when = System.currentTimeMillis();
        N.audioStreamType = Notification.STREAM_DEFAULT;
    }

    /** setSound */
    public f_2 a(Uri sound) {
        N.sound = sound;
        N.audioStreamType = Notification.STREAM_DEFAULT;
        N.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        return this;
    }

    /** setContentText */
    public f_2 c(CharSequence text) {
        contentText = text;
        return this;
    }

    /** setFlag */
    public void a(int mask, boolean value) {
        if (value) {
            N.flags |= mask;
        } else {
            N.flags &= ~mask;
        }
    }

    /** build */
    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setWhen(N.when)
                .setSmallIcon(N.icon)
                .setContentText(contentText)
                .setContentIntent(f)
                .setPriority(l)
                .setOngoing((N.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((N.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (N.sound != null) {
            builder.setSound(N.sound, N.audioAttributes);
        }
        // Fields of N other than when, icon, flags and sound, such as defaults or vibrate, never
        // reach the platform builder here, while NotificationCompat copies them.
        Notification notification = builder.build();
        notification.flags |= N.flags;
        return notification;
    }
}
