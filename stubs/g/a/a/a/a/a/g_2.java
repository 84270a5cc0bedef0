// Stand-in for a library's application-context holder (obfuscated spelling g.a.a.a.a.a.g_2): answers
// the process's Application, taken from the framework since the app has no Application class.
package g.a.a.a.a.a;

import android.content.Context;

public class g_2 {
    private g_2() {
    }

    /** The application context (ActivityThread.currentApplication(), a hidden framework API). */
    public static Context a() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context", e);
        }
    }
}
