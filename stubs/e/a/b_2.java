// Stand-in for RxJava 2's Observable (obfuscated spelling e.a.b_2): hands on to io.reactivex.Observable.
package e.a;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public final class b_2<T> {
    private final Observable<T> observable;

    private b_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** create: the source gets an e.a.e.e.a.b_2.a_2 emitter. */
    public static <T> b_2<T> a(d_2<T> source) {
        return new b_2<>(Observable.create(emitter -> source.a(new e.a.e.e.a.b_2.a_2<>(emitter))));
    }

    /** subscribeOn */
    public b_2<T> b(f_2 scheduler) {
        return new b_2<>(observable.subscribeOn(scheduler.scheduler));
    }

    /** observeOn */
    public b_2<T> a(f_2 scheduler) {
        return new b_2<>(observable.observeOn(scheduler.scheduler));
    }

    /** subscribe(onNext, onError) */
    public Disposable a(e.a.d.b_2<? super T> onNext, e.a.d.b_2<? super Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }
}
