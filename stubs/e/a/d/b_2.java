// Stand-in for RxJava 2's Consumer (obfuscated spelling e.a.d.b_2): is an io.reactivex Consumer.
package e.a.d;

import io.reactivex.functions.Consumer;

public interface b_2<T> extends Consumer<T> {
}
