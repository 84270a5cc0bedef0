// Stand-in for AndroidX ItemTouchUIUtilImpl: the row view hooks of the drag helper.
package b.s.a;

import android.view.View;

public class A {
    /** INSTANCE */
    public static final A a = new A();

    /** onSelected: as in the library, a selected row needs nothing here (dragging moves it). */
    public void b(View view) {
    }

    /** clearView: puts the dropped row back in its place. */
    public void clearView(View view) {
        // Elevation is not restored here, unlike the library on API 21 and later.
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
