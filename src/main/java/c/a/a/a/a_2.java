package c.a.a.a;

/**
 * Outlined code: a StringBuilder started with two strings.
 */
public class a_2 {

    public static StringBuilder b(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
