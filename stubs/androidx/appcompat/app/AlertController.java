// Stand-in for AndroidX AlertController: only its parameter holder is used.
package androidx.appcompat.app;

import android.view.View;

/**
 * Unlike AndroidX, it builds no dialog.
 */
public class AlertController {

    /** AlertParams */
    public static class a_2 {
        /** The custom content view. */
        public View z;
        /** The custom content layout id, used when there is no view. */
        public int y;
        /** Whether the view's spacing was given (this stand-in adds none either way). */
        public boolean E;
    }
}
