// Stand-in for androidx.interpolator's LinearOutSlowInInterpolator (AAR, not on the class path): the
// framework PathInterpolator with the same curve.
package androidx.interpolator.view.animation;

import android.view.animation.PathInterpolator;

public class LinearOutSlowInInterpolator extends PathInterpolator {
    public LinearOutSlowInInterpolator() {
        super(0f, 0f, 0.2f, 1f);
    }
}
