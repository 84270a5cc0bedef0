/*
 * Robolectric tests of SettingActivity, always reached through the home screen's settings button,
 * so the intent under test is the one MainActivity really sends. They cover the reminder time
 * wheel and switch, wheel drag snapping, the blocked-notifications dialog, and sound and circuit
 * settings read by a later PlayingActivity. They also cover the reset popup and the rate, privacy
 * and instruction links. openSettings keeps the ActivityController in a field so that leave() and
 * the tests can drive pause, resume, stop and destroy. Every click idles the main looper so its
 * posted work finishes before the asserts.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.setting;

import static bradatra.gym.fitness.android.workoutapp.RealTime.poll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.InstructionActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

/**
 * The settings screen, opened from the home screen's settings button: reminder, sounds, circuits,
 * reset and links. Values are stored on background threads, so the checks poll.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by openSettings and used by leave() and by pause/resume inside tests; it is null until
     * openSettings runs.
     */
    private ActivityController<SettingActivity> controller;

    @Before
    public void setUp() {
        // Ad state is cleared and DataManager is loaded before any screen is built.
        AdHelper.updateCheckPending = false;
        AdHelper.interstitial = null;
        DataManager.setup(context);
    }

    @Test
    public void reminderTimeAndSwitchAreStored() {
        SettingActivity settings = openSettings();
        // With nothing stored, the time shows its default of 20:00.
        assertEquals("20:00", settings.timeText.getText().toString());

        click(settings.findViewById(R.id.setting_time_ly));
        assertTrue(settings.timePopup.isShowing());
        // Wheel positions 7 and 45 pick hour 07 and minute 45; the text pads each part to two
        // digits.
        settings.hourLoop.setCurrentPosition(7);
        settings.minuteLoop.setCurrentPosition(45);
        click(settings.timePopup.getContentView().findViewById(R.id.tv_done_popup_looper));

        assertFalse(settings.timePopup.isShowing());
        assertEquals("07:45", settings.timeText.getText().toString());
        // The reminder is still off, so the time row stays collapsed at height 0.
        assertEquals(0, settings.timeLayout.getHeight());
        SharedPreferences time = prefs("REMINDER_TIME");
        // A real change also sets STR_IS_CAHNGE_TIME to true, which the reminder job later reads.
        poll(() -> time.getInt("REMINDER_TIME_HOUR", -1) == 7 && time.getBoolean("STR_IS_CAHNGE_TIME", false));
        assertEquals(45, time.getInt("REMINDER_TIME_MINUTE", -1));

        click(settings.reminderSwitch);
        assertTrue(settings.reminderSwitch.isChecked());
        // The time row opens with the reminder.
        assertTrue(heightAfterToggle(settings) > 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The switch is not written when it is clicked; the poll after leave() shows it is saved
        // when the screen is left.
        assertFalse(prefs("REMINDER_TURN").contains("REMINDER_TURN_DATA"));
        leave(settings);
        poll(() -> prefs("REMINDER_TURN").getBoolean("REMINDER_TURN_DATA", false));

        // The next visit shows what was stored.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(again.reminderSwitch.isChecked());
        assertEquals("07:45", again.timeText.getText().toString());
        assertTrue(heightAfterToggle(again) > 0);
    }

    @Test
    public void doneWithTheShownTimeStoresNothing() throws Exception {
        SettingActivity settings = openSettings();
        // A click on setting_term_of_use is what shows the time popup here; Done is pressed
        // without moving either wheel.
        click(settings.findViewById(R.id.setting_term_of_use));
        click(settings.timePopup.getContentView().findViewById(R.id.tv_done_popup_looper));
        // Waits 200 ms of real time and idles, so a background write would have landed before its
        // absence is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs("REMINDER_TIME").contains("STR_IS_CAHNGE_TIME"));
        assertEquals("20:00", settings.timeText.getText().toString());
    }

    @Test
    public void wheelDragSnapsToAnItemAndWrapsRound() {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.setting_time_ly));
        LoopView hours = settings.hourLoop;
        assertEquals(20, hours.getSelectedItem());
        // Five and a bit rows up, slowly: 20 + 5 wraps round to 01.
        drag(hours, (int) (hours.itemHeight() * 5.3F));
        poll(() -> hours.totalScrollY == (int) (hours.itemHeight() * 5));
        assertEquals(1, hours.getSelectedItem());
        // Back down past the first item wraps to the end.
        hours.setCurrentPosition(0);
        // From position 0, two rows the other way wrap to 24 − 2 = 22.
        drag(hours, (int) -(hours.itemHeight() * 2));
        poll(() -> hours.totalScrollY == (int) -(hours.itemHeight() * 2));
        assertEquals(22, hours.getSelectedItem());

        click(settings.timePopup.getContentView().findViewById(R.id.tv_done_popup_looper));
        // The minute wheel was never moved, so it stays at 00.
        assertEquals("22:00", settings.timeText.getText().toString());
    }

    @Test
    public void blockedNotificationsOfferTheAppSettingsAndCancelTurnsTheSwitchOff() {
        // Notifications are blocked before the screen opens, so turning the reminder on asks
        // first.
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SettingActivity settings = openSettings();

        click(settings.reminderSwitch);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the dialog and turns the switch back off.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(settings.reminderSwitch.isChecked());

        click(settings.reminderSwitch);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button opens this app's details page in system settings and leaves the
        // switch on meanwhile.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals(Uri.fromParts("package", context.getPackageName(), null), opened.getData());
        assertTrue(settings.reminderSwitch.isChecked());

        // Back from the system settings: the switch follows what the user chose there.
        controller.pause().resume();
        assertFalse(settings.reminderSwitch.isChecked());
        click(settings.reminderSwitch);
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        controller.pause().resume();
        assertTrue(settings.reminderSwitch.isChecked());
    }

    @Test
    public void soundSettingsAndCircuitsAreStoredAndUsedByTheNextWorkout() {
        SettingActivity settings = openSettings();
        // A progress of 40 is stored as volume 0.4, as the poll below expects.
        settings.volumeSeekBar.setProgress(40);
        // One click on each switch; the workout below reads countdown, voice and halfway as all
        // off.
        click(settings.countdownSwitch);
        click(settings.voiceGuidanceSwitch);
        click(settings.halfwaySwitch);
        click(settings.findViewById(R.id.setting_circuit_ly));
        // Wheel position 2 is shown as "Three" and stored as 3 circuits.
        settings.circuitLoop.setCurrentPosition(2);
        click(settings.circuitPopup.getContentView().findViewById(R.id.tv_done_popup_circuitlooper));
        assertEquals("Three", ((android.widget.TextView) settings.findViewById(R.id.setting_circuit_tx)).getText());
        leave(settings);
        poll(() -> prefs("CIRCUIT").getInt("CIRCUIT_DATA", 0) == 3);
        poll(() -> prefs("SETTING").getFloat("VOLUME_DATA", 0) == 0.4F);

        // The workout's ready button starts PlayingActivity with the workout as its extra.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        WorkoutItemData beginner = DataManager.workoutItemDatas.get(4);
        Intent play = new Intent(context, PlayingActivity.class).putExtra("workoutItemData", beginner);
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class, play).setup().get();
        poll(() -> playing.volume == 0.4F);
        assertEquals(3, playing.circuitCount);
        // With 3 circuits the list holds the exercises three times plus 2 more entries; 10
        // exercises would give 32.
        assertEquals(3 * beginner.getExercises().size() + 2, playing.exercises.size());
        assertEquals(3 * beginner.getTime(), playing.totalMinutes);
        assertFalse(playing.dingEnabled);
        assertFalse(playing.soundEnabled);
        assertFalse(playing.halfwayEnabled);
    }

    @Test
    public void resetYesRestoresTheDefaultsAndNoKeepsTheValues() {
        // A stored history entry that reset must leave untouched, as the last assert checks.
        prefs("calender").edit().putString("calender_value_save", "[history]").commit();
        prefs("CIRCUIT").edit().putInt("CIRCUIT_DATA", 4).commit();
        prefs("SETTING").edit().putFloat("VOLUME_DATA", 0.2F).putBoolean("VOICE_GUID_DATA", false).commit();
        prefs("REMINDER_TURN").edit().putBoolean("REMINDER_TURN_DATA", true).commit();
        prefs("REMINDER_TIME").edit().putInt("REMINDER_TIME_HOUR", 6).putInt("REMINDER_TIME_MINUTE", 30).commit();
        SettingActivity settings = openSettings();
        assertTrue(settings.reminderSwitch.isChecked());

        click(settings.findViewById(R.id.setting_reset_settings_ly));
        View popup = settings.resetPopup.getContentView();
        // rl_needmore_popup_workout answers no: the popup closes and the stored Four and 06:30
        // stay.
        click(popup.findViewById(R.id.rl_needmore_popup_workout));
        assertFalse(settings.resetPopup.isShowing());
        assertEquals("Four", settings.circuitText.getText().toString());
        assertEquals("06:30", settings.timeText.getText().toString());

        click(settings.findViewById(R.id.setting_reset_settings_ly));
        // rl_ready_popup_workout answers yes: defaults are shown at once, with 20:00, One,
        // reminder off, volume 100 and voice on.
        click(popup.findViewById(R.id.rl_ready_popup_workout));
        assertFalse(settings.resetPopup.isShowing());
        assertEquals("20:00", settings.timeText.getText().toString());
        assertEquals("One", settings.circuitText.getText().toString());
        assertFalse(settings.reminderSwitch.isChecked());
        assertEquals(0, heightAfterToggle(settings));
        assertEquals(100, settings.volumeSeekBar.getProgress());
        assertTrue(settings.voiceGuidanceSwitch.isChecked());
        // The defaults reach storage only after the screen is left, hence the polls that follow.
        leave(settings);

        poll(() -> prefs("CIRCUIT").getInt("CIRCUIT_DATA", 0) == 1);
        poll(() -> prefs("SETTING").getFloat("VOLUME_DATA", 0) == 1F);
        assertTrue(prefs("SETTING").getBoolean("VOICE_GUID_DATA", false));
        poll(() -> !prefs("REMINDER_TURN").getBoolean("REMINDER_TURN_DATA", true));
        poll(() -> prefs("REMINDER_TIME").getInt("REMINDER_TIME_HOUR", 0) == 20);
        assertEquals("[history]", prefs("calender").getString("calender_value_save", null));
    }

    @Test
    public void rateOpensTheStoreOrItsWebPageAndOfflineShowsAToast() {
        SettingActivity settings = openSettings();
        click(settings.rateText);
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + context.getPackageName(), market.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // Only these three flags are compared; any other flags on the intent are ignored.
        assertEquals(flags, market.getFlags() & flags);

        // No store app: only a browser answers.
        String web = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        // With activity checking on, a start needs an activity that resolves the intent, so the
        // store URI fails and the web page is opened instead.
        shadowOf(settings.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser that answers only the web URL.
        shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        click(settings.rateText);
        assertEquals(web, shadowOf(settings).getNextStartedActivity().getDataString());

        // With no active network, rate starts nothing and shows the offline toast.
        goOffline();
        click(settings.rateText);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensTheLinkOnlyOnlineAndInstructionsOpenTheirScreen() {
        SettingActivity settings = openSettings();
        click(settings.privacyText);
        Intent link = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The privacy link opens AdHelper.linkUrl.
        assertEquals(AdHelper.linkUrl, link.getDataString());

        click(settings.instructionLayout);
        Intent instructions = shadowOf(settings).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), instructions.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(InstructionActivity.class, instructions).setup().get().isFinishing());

        goOffline();
        click(settings.privacyText);
        assertNull(shadowOf(settings).getNextStartedActivity());
        // The instructions screen opens even when offline.
        click(settings.instructionLayout);
        assertEquals(InstructionActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Home, then its settings button. */
    private SettingActivity openSettings() {
        // The looper is idled after building home and after building settings, so their posted
        // start-up work is done before any click.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(home.findViewById(R.id.ib_setting_activity_main));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The back button, then the screen stops as Android stops it. */
    private void leave(SettingActivity settings) {
        click(settings.findViewById(R.id.setting_back_img));
        // The back button only finishes the activity; the controller then runs pause, stop and
        // destroy, which is where the pending values are saved.
        assertTrue(settings.isFinishing());
        controller.pause().stop().destroy();
    }

    private void goOffline() {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The time row's height once its 300 ms toggle has run. */
    private static int heightAfterToggle(SettingActivity settings) {
        // Advances the main looper's clock by 400 ms, past the 300 ms toggle, before the height is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return settings.timeLayout.getHeight();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A slow finger: down, small moves, up. */
    private static void drag(View view, int dy) {
        // One down at y = 300, twenty moves 100 ms apart, each moving dy / 20 further, then an up
        // 300 ms later at y − dy. A positive dy moves the finger up; for dy = 100 the moves run
        // 295, 290, … 200.
        long t = SystemClock.uptimeMillis();
        float y = 300;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            t += 100;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y - dy * i / (float) steps, 0));
        }
        t += 300;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y - dy, 0));
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
