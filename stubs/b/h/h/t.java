// Stand-in for AndroidX ViewPropertyAnimatorCompat: drives the view's platform ViewPropertyAnimator.
package b.h.h;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class t {
    private final View view;

    t(View view) {
        this.view = view;
    }

    /** alpha */
    public t a(float value) {
        view.animate().alpha(value);
        return this;
    }

    /** setDuration */
    public t a(long duration) {
        view.animate().setDuration(duration);
        return this;
    }

    /** setListener: u.a on start, u.b on end, u.c on cancel, each given the view. */
    public t a(final u listener) {
        if (listener == null) {
            view.animate().setListener(null);
            return this;
        }
        view.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c(view);
            }
        });
        return this;
    }

    /** start */
    public void b() {
        view.animate().start();
    }
}
