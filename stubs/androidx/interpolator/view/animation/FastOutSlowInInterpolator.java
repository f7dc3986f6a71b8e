// Stand-in for androidx.interpolator's FastOutSlowInInterpolator (AAR, not on the class path): the
// framework PathInterpolator with the same curve.
package androidx.interpolator.view.animation;

import android.view.animation.PathInterpolator;

public class FastOutSlowInInterpolator extends PathInterpolator {
    public FastOutSlowInInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
