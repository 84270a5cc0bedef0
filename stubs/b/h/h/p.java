// Stand-in for AndroidX ViewCompat: only animate(View) is used.
package b.h.h;

import android.view.View;

public class p {

    /** animate */
    public static t a(View view) {
        return new t(view);
    }
}
