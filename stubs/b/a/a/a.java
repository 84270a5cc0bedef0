// Stand-in for AndroidX ActionBar: the platform action bar of the activity, or none.
package b.a.a;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** hide */
    public void d() {
        if (bar != null) {
            bar.hide();
        }
    }
}
