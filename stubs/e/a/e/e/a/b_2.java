// Stand-in for RxJava 2's ObservableCreate (obfuscated spelling e.a.e.e.a.b_2): only its CreateEmitter is used.
package e.a.e.e.a;

import e.a.c_2;

import io.reactivex.ObservableEmitter;

public final class b_2 {
    private b_2() {
    }

    /** CreateEmitter: hands on to an io.reactivex.ObservableEmitter. */
    public static final class a_2<T> implements c_2<T> {
        private final ObservableEmitter<T> emitter;

        public a_2(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void a(T value) {
            emitter.onNext(value);
        }

        @Override
        public boolean b() {
            return emitter.isDisposed();
        }

        @Override
        public void c() {
            emitter.onComplete();
        }
    }
}
