// Stand-in for Glide 3's NoAnimation (obfuscated spelling c.c.a.h.a.e_2): the no-animation factory.
package c.c.a.h.a;

public final class e_2 {
    /** NO_ANIMATION_FACTORY */
    public static final e_2 b = new e_2();

    private e_2() {
    }
}
