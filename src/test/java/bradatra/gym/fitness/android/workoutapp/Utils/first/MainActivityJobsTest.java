/*
 * Exercises the home screen (MainActivity): its buttons, the redirect when no workouts exist, the
 * exit dialog, the store version check, and the subscription check it shares with WorkoutFragment.
 * The AdHelperState rule and setUp reset the ad fields and load DataManager, and tearDown restores
 * the default ProxySelector that the network test replaces. startHome builds the screen and drains
 * the main looper, so work posted during setup, such as dialogs and checks, has run before any
 * assertion. Subscription results are recorded with d_2.recordSubscriptionForTest before a screen
 * starts. Dialogs are read through ShadowDialog and filtered to those still showing.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.AdHelperState;
import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.StartActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import c.b.a.a.a.d_2;

/**
 * Issue 6, home side: the four buttons, the reminder job, the exit dialog, the subscription
 * check of MainActivity and WorkoutFragment and the store version check.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final AdHelperState adState = new AdHelperState();
    /**
     * Read when the test instance is constructed, before any test swaps it, so tearDown can put it
     * back.
     */
    private final ProxySelector savedSelector = ProxySelector.getDefault();

    @Before
    public void setUp() {
        // No store version check runs unless a test sets this flag itself.
        AdHelper.updateCheckPending = false;
        AdHelper.on = false;
        DataManager.setup(app);
    }

    @After
    public void tearDown() {
        // Without this, the proxy to a closed port would remain the JVM default for the tests that
        // run later.
        ProxySelector.setDefault(savedSelector);
    }

    private MainActivity startHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the messages posted during setup, so the screen is in its settled state when it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private String started(android.app.Activity activity) {
        // Takes the next started intent off the queue; if nothing was started the result is null
        // and the call throws, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private List<Dialog> showingDialogs() {
        // ShadowDialog keeps every dialog shown during the run, dismissed ones included; the
        // isShowing filter and the LinkedHashSet keep each open dialog once, in the order shown.
        Set<Dialog> showing = new LinkedHashSet<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                showing.add(d);
            }
        }
        return new ArrayList<>(showing);
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity home = startHome();

        // Each click's intent is taken off the queue before the next click, so every assertion
        // matches its own button.
        home.findViewById(R.id.ib_workouts).performClick();
        assertEquals(WorkoutFragment.class.getName(), started(home));
        home.findViewById(R.id.ib_custom).performClick();
        assertEquals(CustomFragment.class.getName(), started(home));
        home.findViewById(R.id.ib_progress).performClick();
        assertEquals(ProgressFragment.class.getName(), started(home));
        home.findViewById(R.id.ib_setting_activity_main).performClick();
        assertEquals(SettingActivity.class.getName(), started(home));
        // Only the transition of the last start, the settings screen, is checked.
        assertEquals(R.anim.slide_in_right, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void homeWithoutWorkoutsGoesBackToSplash() {
        // An empty workout list is what sends the home screen back to the splash screen.
        DataManager.workoutItemDatas = new ArrayList<>();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // Bit test: the CLEAR_TOP bit must be set, whatever other flags are present.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backShowsOneExitDialogWhoseExitClosesTheApp() {
        MainActivity home = startHome();
        // Three presses must still leave exactly one dialog showing; the count below catches any
        // stacked duplicates.
        home.onBackPressed();
        home.onBackPressed();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> showing = showingDialogs();
        assertEquals(1, showing.size());
        assertFalse(home.isFinishing());

        showing.get(0).findViewById(R.id.btnexit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeAndWorkoutListSubscriptionCheck() {
        SharedPreferences p = app.getSharedPreferences("prefrerencess", Context.MODE_PRIVATE);
        // The native id is kept so the test can see whether an active plan clears it.
        String nativeId = AdHelper.nativeUnitId;

        // Unpaid: the flag stays unset (read as false) and the ad ids stay.
        startHome();
        Robolectric.buildActivity(WorkoutFragment.class).setup();
        assertFalse(p.getBoolean("DONT_SHOW_AD", false));
        assertEquals(nativeId, AdHelper.nativeUnitId);

        // An expired subscription found first turns ads back on.
        p.edit().putBoolean("DONT_SHOW_AD", true).commit();
        d_2.recordSubscriptionForTest("fitness_threemonth", true);
        startHome();
        // The default of true means only an explicit write of false can pass.
        assertFalse(p.getBoolean("DONT_SHOW_AD", true));

        d_2.recordSubscriptionForTest("fitness_onemonth", false);
        // Restores the id so that clearing it by the active plan below can be observed.
        AdHelper.nativeUnitId = nativeId;
        startHome();
        assertTrue(p.getBoolean("DONT_SHOW_AD", false));
        // An active plan sets the flag and empties both ad unit ids.
        assertEquals("", AdHelper.nativeUnitId);
        assertEquals("", AdHelper.interstitialUnitId);
    }

    @Test
    public void versionCheckWithoutNetworkShowsNoDialog() throws Exception {
        int closedPort;
        // Binding to port 0 takes a free port, and closing the socket leaves nothing listening on
        // it, so any connection to it is refused at once.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        List<URI> asked = new ArrayList<>();
        // Every URI the app opens goes through this selector, which records the URI and routes it
        // through the closed port.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // The scrape runs at once on this thread; its failure is local (connection refused).
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AdHelper.updateCheckPending = true;

        MainActivity home = startHome();

        // The first URI asked for is the Play Store host, which shows that the check did try to
        // reach the store.
        assertEquals("play.google.com", asked.get(0).getHost());
        // The pending flag is cleared even though the fetch failed.
        assertFalse(AdHelper.updateCheckPending);
        assertTrue(showingDialogs().isEmpty());
        assertFalse(home.isFinishing());
    }

    @Test
    public void storeVersionDecidesTheUpdateDialog() {
        MainActivity home = startHome();

        // The inner task is built with home.new, and onPostExecute is called directly with an
        // empty JSON object, so only latestVersion decides the outcome.
        MainActivity.VersionCheckTask same = home.new VersionCheckTask("1.0", home);
        same.latestVersion = "1.0";
        // Equal versions show no dialog.
        same.onPostExecute(new JSONObject());
        MainActivity.VersionCheckTask none = home.new VersionCheckTask("1.0", home);
        // With latestVersion left as constructed, no dialog is shown either.
        none.onPostExecute(new JSONObject());
        assertTrue(showingDialogs().isEmpty());

        MainActivity.VersionCheckTask newer = home.new VersionCheckTask("1.0", home);
        newer.latestVersion = "1.1";
        // A store version of 1.1 against the installed 1.0 shows exactly one dialog.
        newer.onPostExecute(new JSONObject());
        List<Dialog> showing = showingDialogs();
        assertEquals(1, showing.size());

        showing.get(0).findViewById(R.id.update_btn).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update button opens the market URI built from this package's name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // The close button dismisses the dialog, so none is left showing.
        showing.get(0).findViewById(R.id.close_btn).performClick();
        assertTrue(showingDialogs().isEmpty());
    }
}
