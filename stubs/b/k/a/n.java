// Stand-in for AndroidX FragmentManager: a handle on a platform android.app.FragmentManager.
package b.k.a;

import android.app.FragmentManager;

public class n {
    final FragmentManager manager;

    n(FragmentManager manager) {
        this.manager = manager;
    }
}
