// Stand-in for RxJava 2's ObservableOnSubscribe (obfuscated spelling e.a.d_2).
package e.a;

public interface d_2<T> {
    /** subscribe: emits through the emitter. */
    void a(c_2<T> emitter) throws Exception;
}
