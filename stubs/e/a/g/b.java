// Stand-in for RxJava 2's Schedulers (second obfuscated spelling e.a.g.b): the same io scheduler.
package e.a.g;

import e.a.f_2;

public final class b {
    private b() {
    }

    /** io() */
    public static f_2 a() {
        return b_2.b_4;
    }
}
