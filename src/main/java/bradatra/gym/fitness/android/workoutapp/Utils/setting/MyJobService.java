/*
 * Polls about every 20 seconds through the job scheduler and posts a reminder notification when
 * the saved reminder minute arrives. onStartJob hands the job parameters to a handler. Its
 * callback finishes the job, checks the reminder and record preferences, may show the
 * notification, then schedules the next run. The fired hour and minute are saved on an IO worker.
 * The cycle continues only because each run reschedules itself.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.setting;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import b.h.a.f_2;
import b.t.Q;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import app.workout.PreferenceKeys;
import app.ui.loopview.SaveRecordTimeTask;
import app.ui.loopview.SaveEnabledPrefTask;

import java.util.Calendar;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

public class MyJobService extends JobService {


    /**
     * Created while the service is constructed on the main thread, so the callback runs on that
     * thread's looper.
     */
    public Handler handler = new Handler(new JobMessageCallback());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Message msg = Message.obtain();
        msg.obj = params;
        handler.sendMessage(msg);
        // Returning true keeps the job active until the handler callback calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Drops any queued message so the callback does not run for a stopped job. Returning false
        // asks for no retry.
        handler.removeCallbacksAndMessages(null);
        return false;
    }

    class JobMessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            JobParameters jobParameters = (JobParameters) msg.obj;
            // scheduleJob below cancels all of this app's jobs and registers a fresh one, so the
            // retry requested here gets replaced.
            jobFinished(jobParameters, true);
            if(shouldNotify()) {
                showNotification();
            }
            scheduleJob();
            return true;
        }
    }

    // True when the reminder is on, the reminder time is now and no reminder was recorded for this minute yet.
    public boolean shouldNotify(){
        if(Q.areNotificationsEnabled(this)) {

            SharedPreferences turnPreferences = getSharedPreferences(PreferenceKeys.reminderTurn, Context.MODE_PRIVATE);
            boolean turn = turnPreferences.getBoolean(PreferenceKeys.reminderTurnData, false);
            if(turn) {
                SharedPreferences preferences = getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
                int hour = preferences.getInt(PreferenceKeys.reminderTimeHour, 20);
                int minute = preferences.getInt(PreferenceKeys.reminderTimeMinute, 0);
                int day = preferences.getInt(PreferenceKeys.reminderTimeDay, 0);

                Calendar rightNow = Calendar.getInstance();
                rightNow.setTimeInMillis(System.currentTimeMillis());

                if ((rightNow.get(Calendar.HOUR_OF_DAY) == hour && rightNow.get(Calendar.MINUTE) == minute) ) {

                    // When this flag is true (its default), the stored day is ignored. When it is
                    // false, only a stored day other than today lets the check continue.
                    boolean isChange = preferences.getBoolean(PreferenceKeys.isChangeTimeStr, true);
                    if (day != rightNow.get(Calendar.DAY_OF_YEAR) || isChange) {
                        hour = preferences.getInt(PreferenceKeys.recordTimeHour, 0);
                        minute = preferences.getInt(PreferenceKeys.recordTimeMinute, 0);
                        day = preferences.getInt(PreferenceKeys.recordTimeDay, 0);

                        // Example: reminder 20:00, now 20:00 on day 150. A record of 20:00 on day
                        // 150 returns false. A record of 19:59, or of an earlier day, saves 20:00
                        // and returns true. With runs about 20 s apart, one minute can be checked
                        // up to three times.
                        if (hour == rightNow.get(Calendar.HOUR_OF_DAY) && minute == rightNow.get(Calendar.MINUTE)
                            && day == rightNow.get(Calendar.DAY_OF_YEAR)) {
                                return false;
                        }else {
                            saveNotifiedTime(rightNow.get(Calendar.HOUR_OF_DAY), rightNow.get(Calendar.MINUTE));
                            return true;
                        }

                    }
                }
            }

        }
        return false;
    }

    public void scheduleJob(){

        JobInfo.Builder builder = new JobInfo.Builder(0,
                new ComponentName(getPackageName(),MyJobService.class.getName()));

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);

        // Minimum latency and override deadline are both 20 000 ms, so the job runs about 20 s
        // later whatever the other constraints are.
        int time = 20 * 1000;
        builder.setMinimumLatency(time);
        builder.setOverrideDeadline(time);

        JobInfo jobInfo = builder.build();

        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancels every pending job of this app, not only id 0.
        jobScheduler.cancelAll();

        jobScheduler.schedule(jobInfo);
    }


    private static final String CHANNEL_ONE_ID = "channel_id_1";
    private static final String CHANNEL_ONE_NAME = "channel_name_1";
    public void showNotification() {
        saveTimeChanged(false);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears this app's earlier notifications. The new one reuses id 0.
        notificationManager.cancelAll();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not add a second channel.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        f_2 builder = new f_2(this, CHANNEL_ONE_ID);

        Intent intent = new Intent(this, MainActivity.class);
        // SINGLE_TOP reuses MainActivity if it is already on top. Request code 0 with
        // FLAG_UPDATE_CURRENT keeps a single pending intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.c("Hey, it's time to bradatra!");
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.a(alarmSound);
        builder.N.icon = R.mipmap.ic_launcher;
        builder.f = pendingIntent;
        Notification notification = builder.a();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        String sound = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName()
                + "/" + R.raw.sys_ding;

        // Because it is set after building, this raw-resource URI is the sound of the posted
        // notification.
        notification.sound = Uri.parse(sound);
        notificationManager.notify(0, notification);
    }


    public void saveNotifiedTime(int hour, int minute) {
        // Each call takes a new IO-scheduler worker and passes it to the task along with the
        // values, so the write runs off the calling thread.
        Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new SaveRecordTimeTask(this, hour, minute, worker));
    }

    public void saveTimeChanged(boolean changed) {
        Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new SaveEnabledPrefTask(this, changed, worker));
    }


}
