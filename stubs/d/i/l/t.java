// Stand-in for the obfuscated d.i.l.t, androidx.core's ViewPropertyAnimatorListenerAdapter under
// its shrunk name (androidx.core AAR, not on the class path): a = onAnimationEnd, empty by default.
package d.i.l;

import android.view.View;

public class t {
    /** onAnimationEnd(view). */
    public void a(View view) {
    }
}
