// Stand-in for AndroidX AppCompatActivity: a FragmentActivity whose bar is the platform action bar.
package b.a.a;

import b.k.a.j;

public class m extends j {

    public m() {
    }

    /** getSupportActionBar: never null; it wraps the platform action bar, which may be absent. */
    public a k() {
        // Never null here, unlike AppCompatActivity, which returns null when the activity has no
        // action bar.
        return new a(getActionBar());
    }
}
