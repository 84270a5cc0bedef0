/*
 * Robolectric tests of the daily reminder along two paths: MyJobService, whose onStartJob is
 * called directly and whose work then runs on the main looper, and NotificationService, whose
 * polling thread posts on its own. Each test writes the reminder switch and time into
 * REMINDER_TURN and REMINDER_TIME, usually set to the current hour and minute. It then checks the
 * shadow notification manager for id 0 from the job or id 100 from the service. It also checks the
 * RECORD_* keys that mark a minute as already posted. setUp keeps each test inside one clock
 * minute and sets the service's static fields; tearDown clears running.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.setting;

import static bradatra.gym.fitness.android.workoutapp.RealTime.poll;
import static bradatra.gym.fitness.android.workoutapp.RealTime.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;

/**
 * The daily reminder: the job the home screen schedules (MyJobService) and the legacy polling
 * service (NotificationService) that MyReceiver starts on old Android versions.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system notification manager; it records posted notifications by id and can
     * simulate notifications being blocked.
     */
    private final ShadowNotificationManager notifications =
            shadowOf(context.getSystemService(NotificationManager.class));
    /**
     * The reference time that every stored reminder and every expected record is compared against;
     * it is set in setUp after any wait.
     */
    private Calendar now;

    @Before
    public void setUp() throws InterruptedException {
        AdHelper.updateCheckPending = false;
        DataManager.setup(context);
        // The service's static hour, minute and running flag are given known values before each
        // test.
        NotificationService.hour = 0;
        NotificationService.minute = 0;
        NotificationService.running = true;
        // Keep the whole test inside one minute.
        if (Calendar.getInstance().get(Calendar.SECOND) >= 55) {
            Thread.sleep(6000);
        }
        now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        NotificationService.running = false;
    }

    @Test
    public void theScheduledJobPostsTheReminderOnceAtTheStoredTime() {
        storeReminder(true, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        // Building the home screen is what schedules the reminder job checked below.
        Robolectric.buildActivity(MainActivity.class).setup();
        JobInfo job = onlyPendingJob();
        assertEquals(0, job.getId());
        assertEquals(MyJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPersisted());
        // The job has id 0, survives a reboot, and is scheduled with a 20 s minimum latency.
        assertEquals(20000, job.getMinLatencyMillis());

        runJob();
        Notification reminder = notifications.getNotification(0);
        assertNotNull(reminder);
        assertEquals("Hey, it's time to bradatra!", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("channel_id_1", reminder.getChannelId());
        assertTrue(reminder.sound.toString().startsWith("android.resource://" + context.getPackageName()));
        // The saved intent is the one the notification's PendingIntent would fire when tapped.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The tap intent must open a MainActivity that does not finish at once.
        assertFalse(Robolectric.buildActivity(MainActivity.class, tap).setup().get().isFinishing());
        SharedPreferences time = prefs("REMINDER_TIME");
        // Polls until the record holds this minute and the change flag is cleared; that pair is
        // what stops the same minute from posting twice.
        poll(() -> time.getInt("RECORD_TIEM_MINUTE", -1) == now.get(Calendar.MINUTE)
                && !time.getBoolean("STR_IS_CAHNGE_TIME", true));
        assertEquals(now.get(Calendar.HOUR_OF_DAY), time.getInt("RECORD_TIME_HOUR", -1));
        assertEquals(now.get(Calendar.DAY_OF_YEAR), time.getInt("RECORD_TIME_DAY", -1));
        // runJob cancels every pending job first, so this single pending job with id 0 must have
        // been scheduled again by the run itself.
        assertEquals(0, onlyPendingJob().getId());

        // The next run, 20 s later in the same minute, posts nothing.
        context.getSystemService(NotificationManager.class).cancelAll();
        // The record written by the first run matches the current minute, so this run posts
        // nothing but still schedules the next one.
        runJob();
        assertTrue(notifications.getAllNotifications().isEmpty());
        assertEquals(0, onlyPendingJob().getId());
    }

    @Test
    public void theJobPostsOnlyWhenEveryConditionHolds() {
        // Each block below breaks one condition and expects no notification. The blocks run in
        // order, and only the last one, with every condition met, posts.
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        storeReminder(false, hour, minute);
        runJob();
        assertTrue(notifications.getAllNotifications().isEmpty());

        // A minute other than the current one; (minute + 1) % 60 turns 59 into 0.
        storeReminder(true, hour, (minute + 1) % 60);
        runJob();
        assertTrue(notifications.getAllNotifications().isEmpty());

        storeReminder(true, hour, minute);
        // Notifications are blocked at the system level, so nothing may be posted even with a
        // matching time.
        notifications.setNotificationsEnabled(false);
        runJob();
        assertTrue(notifications.getAllNotifications().isEmpty());
        notifications.setNotificationsEnabled(true);

        // This minute is already recorded as posted.
        SharedPreferences time = prefs("REMINDER_TIME");
        time.edit().putInt("RECORD_TIME_HOUR", hour).putInt("RECORD_TIEM_MINUTE", minute)
                .putInt("RECORD_TIME_DAY", now.get(Calendar.DAY_OF_YEAR)).commit();
        runJob();
        assertTrue(notifications.getAllNotifications().isEmpty());
        // Removing the recorded hour means the record no longer matches, so it stops blocking the
        // later runs.
        time.edit().remove("RECORD_TIME_HOUR").commit();

        // Set today and not changed since: no reminder today.
        prefs("REMINDER_TIME").edit().putInt("REMINDER_TIME_DAY", now.get(Calendar.DAY_OF_YEAR))
                .putBoolean("STR_IS_CAHNGE_TIME", false).commit();
        runJob();
        assertTrue(notifications.getAllNotifications().isEmpty());
        // Set on another day: today's reminder comes.
        prefs("REMINDER_TIME").edit().putInt("REMINDER_TIME_DAY", now.get(Calendar.DAY_OF_YEAR) % 365 + 1).commit();
        runJob();
        assertNotNull(notifications.getNotification(0));
        assertEquals(0, onlyPendingJob().getId());
    }

    @Test
    public void theLegacyServicePostsItsReminderAtTheStoredTime() {
        // MyReceiver starts the service only below Android 5.0, so not here.
        new MyReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        storeReminder(true, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        // Start flags 0 and start id 1; the service then posts from its polling thread, so the
        // check below polls.
        Robolectric.buildService(NotificationService.class, new Intent(context, NotificationService.class))
                .create().startCommand(0, 1);
        // The service posts with id 100, which keeps it apart from the job's id 0.
        poll(() -> notifications.getNotification(100) != null);
        Notification reminder = notifications.getNotification(100);
        assertEquals("Hey, it's time to bradatra!", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The service's tap intent carries the CALENCE extra set to true.
        assertTrue(tap.getBooleanExtra("CALENCE", false));
        assertEquals(now.get(Calendar.MINUTE), prefs("REMINDER_TIME").getInt("RECORD_TIEM_MINUTE", -1));
    }

    @Test
    public void theLegacyServiceKeepsOneLoopAndEndsItWhenDestroyed() {
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
        // Two start commands on one service; after 300 ms exactly one polling thread must be
        // alive, so the second start adds no loop.
        service.startCommand(0, 1).startCommand(0, 2);
        sleep(300);
        assertEquals(1, loops());
        service.destroy();
        // Destroying the service must end the loop thread; poll until none is left.
        poll(() -> loops() == 0);
    }

    /** Live threads running the service's polling loop. */
    private static long loops() {
        // Counts live threads that have a NotificationService$NotifyLoop frame anywhere in their
        // stack.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().endsWith("NotificationService$NotifyLoop"))).count();
    }

    /** What the settings screen stores. */
    private void storeReminder(boolean on, int hour, int minute) {
        prefs("REMINDER_TURN").edit().putBoolean("REMINDER_TURN_DATA", on).commit();
        // Today's day and a change flag of true match a time that was just set on the settings
        // screen; commit writes synchronously so the job sees it.
        prefs("REMINDER_TIME").edit().putInt("REMINDER_TIME_HOUR", hour).putInt("REMINDER_TIME_MINUTE", minute)
                .putInt("REMINDER_TIME_DAY", now.get(Calendar.DAY_OF_YEAR)).putBoolean("STR_IS_CAHNGE_TIME", true)
                .commit();
    }

    /** The scheduler starts the job; its work runs on the main looper. */
    private void runJob() {
        // Clearing every pending job first means any job seen afterwards was scheduled by this
        // run.
        context.getSystemService(JobScheduler.class).cancelAll();
        // true from onStartJob means the work goes on after the call returns; idling the main
        // looper then runs it to the end.
        assertTrue(Robolectric.buildService(MyJobService.class).create().get().onStartJob(null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JobInfo onlyPendingJob() {
        List<JobInfo> jobs = context.getSystemService(JobScheduler.class).getAllPendingJobs();
        // Fails unless exactly one job is pending, which catches a job scheduled twice.
        assertEquals(1, jobs.size());
        return jobs.get(0);
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
