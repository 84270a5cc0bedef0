// Stand-in for AndroidX AlertDialog: a platform Dialog showing the builder's custom view.
package b.a.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.appcompat.app.AlertController;

public class l extends Dialog {

    protected l(Context context) {
        super(context);
    }

    /** AlertDialog.Builder */
    public static class a_2 {
        /** The dialog's parameters (setView writes the view into them). */
        public final AlertController.a_2 a = new AlertController.a_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** create */
        public l a() {
            // Only the custom view is applied here, while AlertDialog also applies the builder's
            // title, message and buttons.
            l dialog = new l(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (a.z != null) {
                dialog.setContentView(a.z);
            } else if (a.y != 0) {
                dialog.setContentView(a.y);
            }
            return dialog;
        }
    }
}
