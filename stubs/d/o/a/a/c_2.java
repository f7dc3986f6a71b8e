// Stand-in for the obfuscated d.o.a.a.c_2, androidx.interpolator's LinearOutSlowInInterpolator under
// its shrunk name (AAR, not on the class path): the framework PathInterpolator with the same curve.
package d.o.a.a;

import android.view.animation.PathInterpolator;

public class c_2 extends PathInterpolator {
    public c_2() {
        super(0f, 0f, 0.2f, 1f);
    }
}
