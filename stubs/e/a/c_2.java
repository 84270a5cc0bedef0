// Stand-in for RxJava 2's ObservableEmitter (obfuscated spelling e.a.c_2).
package e.a;

public interface c_2<T> {
    /** onNext */
    void a(T value);

    /** isDisposed */
    boolean b();

    /** onComplete */
    void c();
}
