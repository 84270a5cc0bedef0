/*
 * Installs as a crash logger that chains to whatever default handler existed when it was created.
 */
package app;

import android.util.Log;

/**
 * Process-wide handler for uncaught exceptions: logs the crash, then hands it to the handler that
 * was the default before this one, so the crash still takes its normal course.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler() {
        // The default is read at construction, so the handler must be created before it is
        // installed as the default. Otherwise it would end up calling itself.
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught exception in thread " + thread.getName(), throwable);
        // With no earlier handler, the crash is only logged here.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
