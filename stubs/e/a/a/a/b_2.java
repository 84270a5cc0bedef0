// Stand-in for RxAndroid's AndroidSchedulers (obfuscated spelling e.a.a.a.b_2): runs work on the main looper.
package e.a.a.a;

import android.os.Handler;
import android.os.Looper;

import e.a.f_2;

import io.reactivex.schedulers.Schedulers;

public final class b_2 {
    private static final f_2 MAIN_THREAD =
            new f_2(Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command)));

    private b_2() {
    }

    /** mainThread() */
    public static f_2 a() {
        return MAIN_THREAD;
    }
}
