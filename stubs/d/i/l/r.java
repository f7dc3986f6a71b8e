// Stand-in for the obfuscated d.i.l.r, androidx.core's ViewPropertyAnimatorCompat under its shrunk
// name (androidx.core AAR, not on the class path): a weak reference to the view (field a) whose
// framework ViewPropertyAnimator does the work. a = alpha, c = setDuration, e = set the listener.
package d.i.l;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

public class r {
    /** The animated view. */
    public WeakReference<View> a;

    r(View view) {
        this.a = new WeakReference<>(view);
    }

    /** alpha(value). */
    public r a(float value) {
        View view = a.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    /** setDuration(millis). */
    public r c(long duration) {
        View view = a.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    /** Sets the listener of the view's animator; its a(view) runs when the animation ends. */
    public void e(View view, t listener) {
        if (listener == null) {
            view.animate().setListener(null);
            return;
        }
        view.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.a(view);
            }
        });
    }
}
