/*
 * Walks the launcher path through real activities: the splash screen, its countdown, the tap to
 * the first-run dialog, and the dialog button to the home screen. The test asserts which activity
 * each intent targets and prints the visible texts of each screen. Robolectric only records
 * started intents, so the test builds every next activity from the intent it recorded.
 */
package bradatra.gym.fitness.android.workoutapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.AdHelper;
import bradatra.gym.fitness.android.workoutapp.Utils.StartActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.StartDilogActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;

/**
 * Starts the app from its launcher as a user would: the splash, a tap, the first-run dialog, the
 * home screen. This is the README's start command; it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherStartsSplashThenHome() {
        // The store's version page is not fetched here: that check has its own test.
        AdHelper.updateCheckPending = false;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must be StartActivity, or the rest of the walk starts from
        // the wrong screen.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        StartActivity splash = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // Six seconds covers the splash's five-second countdown, after which the start button is
        // visible and tappable.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        print("splash", splash.getWindow().getDecorView());
        assertFalse(DataManager.workoutItemDatas.isEmpty());

        // In a fresh app first_time is unset, so this tap leads to the first-run dialog rather
        // than straight home.
        splash.findViewById(R.id.tv_let_get_start).performClick();
        // getNextStartedActivity removes the intent from the queue and returns it. Nothing is
        // launched, so the dialog is built by hand below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartDilogActivity.class.getName(), next.getComponent().getClassName());

        StartDilogActivity welcome = Robolectric.buildActivity(StartDilogActivity.class, next).setup().get();
        print("welcome", welcome.getWindow().getDecorView());
        welcome.findViewById(R.id.start_main_btn).performClick();
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        // Runs work that MainActivity posted during setup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        print("home", main.get().getWindow().getDecorView());
        assertTrue(main.get().findViewById(R.id.ib_workouts).isShown());
    }

    /**
     * The output reads like "[home] | text | text", with one " | " before each non-empty visible
     * text in tree order.
     */
    static void print(String screen, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[" + screen + "]" + texts);
    }

    static void collect(View view, StringBuilder texts) {
        // isShown is false for any view whose ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
