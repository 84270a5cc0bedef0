/*
 * Alternates short real sleeps with runs of the main looper, so work posted from background
 * threads gets executed. sleep and waitUntil advance the looper clock 10 ms per step, which fires
 * delayed main-thread tasks. poll only runs tasks that are already due. Every wait is bounded:
 * waitUntil and poll fail with "timed out" at their deadline.
 */
package bradatra.gym.fitness.android.workoutapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Lets real time pass for work on other threads (the player's Timer threads, the io scheduler)
 * while the main looper runs what they post.
 */
public final class RealTime {

    private RealTime() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Real time passes, and the main looper's clock with it. */
    public static void sleep(long millis) {
        // Each step sleeps at least 10 ms and then moves the looper clock by exactly 10 ms, so the
        // looper clock never runs ahead of real time. Under load it can fall behind.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Up to 30 s of real time, the main looper's clock moving with it. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before the deadline, so a condition that turns true on the
            // last pass still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
    }

    /** Up to 5 s of real time, the main looper's clock standing still. */
    public static void poll(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            pause();
            // idle() runs only tasks that are due at the frozen clock time, so delayed main-thread
            // tasks do not fire while polling.
            idle();
        }
    }

    private static void step() {
        pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
