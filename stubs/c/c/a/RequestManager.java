// Stand-in for Glide 3's RequestManager (never spelled by the app): starts a load for a context.
package c.c.a;

import android.content.Context;

public class RequestManager {
    private final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** load(String) */
    public d_2 a(String model) {
        // Not tied to a lifecycle, so unlike Glide the request is never paused or cleared with the
        // activity.
        return new d_2(context, model);
    }
}
