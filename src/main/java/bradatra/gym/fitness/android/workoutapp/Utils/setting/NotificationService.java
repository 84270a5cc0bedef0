/*
 * Runs a started service that posts a daily workout reminder. onStartCommand builds one reusable
 * notification that opens MainActivity, loads the reminder switch and day from shared preferences,
 * and starts a background NotifyLoop once per service instance. The loop wakes every sleepInterval
 * milliseconds and compares the wall clock with the stored reminder hour and minute. When they
 * match, it posts and records the moment through saveNotifiedTime, so later passes in the same
 * minute skip it. The static hour, minute, day, enabled and running fields are shared between the
 * service thread and the loop, and onDestroy interrupts the loop.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.setting;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import b.h.a.f_2;

import java.util.Calendar;

import app.workout.PreferenceKeys;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.LogUtil;

public class NotificationService extends Service {

    /**
     * Polling period in milliseconds. At 5000 a matching minute is seen about twelve times, which
     * is why the loop checks the last recorded notification before posting.
     */
    public int sleepInterval = 5000;
    public Notification notification;
    public SharedPreferences reminderMinutePrefs;
    public SharedPreferences reminderTimePrefs;
    public SharedPreferences reminderTurnPrefs;
    public static NotificationManager notificationManager;
    /**
     * Static and shared with NotifyLoop. Zero hour and zero minute together mean the reminder time
     * has not been read yet, so the loop rereads preferences; a stored reminder of 00:00 therefore
     * makes every pass reread them.
     */
    public static int hour = 0;
    public static int minute = 0;
    /**
     * Holds the day of month (Calendar.DATE), not the day of year; the duplicate check in the loop
     * uses the day of year kept in preferences instead.
     */
    public static int day = 0;
    /**
     * Reminder switch from preferences, false when the key is absent, which keeps the loop polling
     * but never posting.
     */
    public static boolean enabled = true;
    /**
     * The loop runs while this is true and its thread is not interrupted; being static, it is
     * shared by every service instance.
     */
    public static boolean running = true;
    public PendingIntent pendingIntent;
    public Thread notifyThread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        f_2 notificationBuilder = new f_2(this, null);
        notificationBuilder.N.icon = R.mipmap.ic_launcher;
        notificationBuilder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.c("Hey, it's time to bradatra!");
        notificationBuilder.a(Notification.FLAG_AUTO_CANCEL, true);
        notificationBuilder.a(Notification.FLAG_ONGOING_EVENT, false);
        notificationBuilder.l = 2;
        // Kept in a static field so the loop thread can post through it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mainIntent = new Intent(this, MainActivity.class);
        // The launch intent carries the CALENCE extra set to true for MainActivity to read.
        mainIntent.putExtra("CALENCE", true);
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 100 with FLAG_UPDATE_CURRENT reuses one pending intent across start
        // commands, replacing its extras each time.
        pendingIntent = PendingIntent.getActivity(this, 100, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.f = pendingIntent;
        notification = notificationBuilder.a();
        // The sound on the built notification is replaced with the app's raw sys_ding resource.
        notification.sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.sys_ding);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationBuilder.a(Notification.FLAG_AUTO_CANCEL, true);
        reminderTurnPrefs = getSharedPreferences(PreferenceKeys.reminderTurn, Context.MODE_PRIVATE);
        reminderTimePrefs = getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
        day = reminderTimePrefs.getInt(PreferenceKeys.reminderTimeDay, Calendar.getInstance().get(Calendar.DATE));
        enabled = reminderTurnPrefs.getBoolean(PreferenceKeys.reminderTurnData, false);
        // Plain assignment: after this the flags hold only FLAG_AUTO_CANCEL, whatever was set
        // above.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The first start command launches the loop; later ones reuse it. onDestroy stops it.
        if (notifyThread == null) {
            notifyThread = new Thread(new NotifyLoop());
            notifyThread.start();
        }
        LogUtil.i("notifa", ">>>onStartCommand>>>>hour" + hour + ">>>>>>>>>com" + minute + ">>>>>>>>>customcalendar" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + ">>>>>customcalendar" + Calendar.getInstance().get(Calendar.MINUTE));
        // START_STICKY_COMPATIBILITY asks the system to recreate the service after it is killed,
        // without the guarantee that onStartCommand is called again.
        return START_STICKY_COMPATIBILITY;
    }

    // Polls the reminder time and posts the notification at most once per matching minute.
    class NotifyLoop implements Runnable {
        public NotifyLoop() {
        }

        @Override
        public void run() {
            while (running && !Thread.currentThread().isInterrupted()) {
                // Defaults when keys are missing: 21:00, reminders off, and today's day of month.
                // Both preference objects read the same reminderTime file.
                if (hour == 0 && minute == 0) {
                    reminderTimePrefs = NotificationService.this.getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
                    reminderMinutePrefs = NotificationService.this.getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
                    hour = reminderTimePrefs.getInt(PreferenceKeys.reminderTimeHour, 21);
                    minute = reminderMinutePrefs.getInt(PreferenceKeys.reminderTimeMinute, 0);
                    reminderTurnPrefs = NotificationService.this.getSharedPreferences(PreferenceKeys.reminderTurn, Context.MODE_PRIVATE);
                    enabled = reminderTurnPrefs.getBoolean(PreferenceKeys.reminderTurnData, false);
                    day = reminderTimePrefs.getInt(PreferenceKeys.reminderTimeDay, Calendar.getInstance().get(Calendar.DATE));
                }
                LogUtil.i("hour:", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
                LogUtil.i("com:", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)));
                // Only the hour and minute are compared; seconds are ignored, so the posting
                // window is the whole matching minute.
                if (hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && minute == Calendar.getInstance().get(Calendar.MINUTE) && enabled) {
                    SharedPreferences sp = getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
                    int recordHour = sp.getInt(PreferenceKeys.recordTimeHour, 0);
                    int recordMinute = sp.getInt(PreferenceKeys.recordTimeMinute, 0);
                    int recordDate = sp.getInt(PreferenceKeys.recordTimeDay, 0);
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(System.currentTimeMillis());
                    // Posts unless the recorded hour, minute and day of year all equal now.
                    // Example: with a reminder at 21:00, a pass at 21:00:03 posts and records 21,
                    // 0 and today's day of year; the pass at 21:00:08 finds all three equal and
                    // skips.
                    if (recordHour != cal.get(Calendar.HOUR_OF_DAY) || recordMinute != cal.get(Calendar.MINUTE) || recordDate != cal.get(Calendar.DAY_OF_YEAR)) {
                        notification.when = System.currentTimeMillis();
                        // Fixed id 100, so a new reminder replaces an earlier one still shown
                        // instead of stacking.
                        notificationManager.notify(100, notification);
                        saveNotifiedTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
                    }
                }
                if (day != Calendar.getInstance().get(Calendar.DATE)) {
                    day = Calendar.getInstance().get(Calendar.DATE);
                }
                // SystemClock.sleep does not throw on interrupt; it finishes the wait and keeps
                // the interrupt flag, so after onDestroy the loop ends at the next while check, up
                // to one interval later.
                SystemClock.sleep(sleepInterval);
            }
        }
    }

    /**
     * Stores the given hour and minute with today's day of year under the record keys the loop
     * checks; commit writes synchronously, so the next poll sees the values.
     */
    public void saveNotifiedTime(int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        SharedPreferences sp = getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit = sp.edit();
        spEdit.putInt(PreferenceKeys.recordTimeHour, hour);
        spEdit.putInt(PreferenceKeys.recordTimeMinute, minute);
        spEdit.putInt(PreferenceKeys.recordTimeDay, cal.get(Calendar.DAY_OF_YEAR));
        spEdit.commit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notifyThread != null) {
            notifyThread.interrupt();
        }
        Intent restartIntent = new Intent();
        restartIntent.setClass(this, NotificationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        } else {
            startService(restartIntent);
        }
        LogUtil.i("notifa", "service>>>>>>onDestory");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityFilter.setPriority(Integer.MAX_VALUE);
        MyReceiver myReceiver = new MyReceiver();
        registerReceiver(myReceiver, connectivityFilter);
        super.onStart(intent, startId);
    }
}
