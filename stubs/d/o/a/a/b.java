// Stand-in for the obfuscated d.o.a.a.b, androidx.interpolator's FastOutSlowInInterpolator under its
// shrunk name (AAR, not on the class path): the framework PathInterpolator with the same curve.
package d.o.a.a;

import android.view.animation.PathInterpolator;

public class b extends PathInterpolator {
    public b() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
