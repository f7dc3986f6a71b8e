// Stand-in for the obfuscated d.i.l.m_2, androidx.core's ViewCompat under its shrunk name
// (androidx.core AAR, not on the class path): b = animate, s = setBackgroundTintList.
package d.i.l;

import android.content.res.ColorStateList;
import android.view.View;

public class m_2 {
    /** animate(view): a compat wrapper of the view's ViewPropertyAnimator. */
    public static r b(View view) {
        return new r(view);
    }

    /** setBackgroundTintList(view, tint). */
    public static void s(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }
}
