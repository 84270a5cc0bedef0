// Stand-in for AndroidX ViewPropertyAnimatorListener.
package b.h.h;

import android.view.View;

public interface u {
    /** onAnimationStart */
    void a(View view);

    /** onAnimationEnd */
    void b(View view);

    /** onAnimationCancel */
    void c(View view);
}
