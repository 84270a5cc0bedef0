// Stand-in for AndroidX FragmentActivity: the platform Activity with its FragmentManager.
package b.k.a;

import android.app.Activity;

public class j extends Activity {

    public j() {
    }

    /** getSupportFragmentManager: the platform FragmentManager of this activity. */
    public n f() {
        return new n(getFragmentManager());
    }
}
