// Stand-in for Gson's TypeToken (obfuscated spelling c.f.d.c.a_2): a subclass captures its type argument in b.
package c.f.d.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    /** The type argument T given by the subclass. */
    public final Type b;

    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("Missing type parameter.");
        }
        b = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}
