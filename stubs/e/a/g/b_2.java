// Stand-in for RxJava 2's Schedulers (obfuscated spelling e.a.g.b_2): the io scheduler.
package e.a.g;

import e.a.f_2;

import io.reactivex.schedulers.Schedulers;

public final class b_2 {
    /** IO */
    public static final f_2 b_4 = new f_2(Schedulers.io());

    private b_2() {
    }

    /** io() */
    public static f_2 a() {
        return b_4;
    }
}
