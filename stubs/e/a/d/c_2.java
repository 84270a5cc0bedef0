// Stand-in for RxJava 2's Function (obfuscated spelling e.a.d.c_2).
package e.a.d;

public interface c_2<T, R> {
    R apply(T t);
}
