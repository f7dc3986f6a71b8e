// Stand-in for the obfuscated d.x.b.o_2, the recyclerview library's LinearSmoothScroller under its
// shrunk name (androidx.recyclerview AAR, not on the class path). Field a is the target adapter
// position that LayoutManager.X0 (startSmoothScroll) scrolls to.
package d.x.b;

import android.content.Context;

public class o_2 {
    /** The target position (mTargetPosition). */
    public int a = -1;

    public o_2(Context context) {
    }
}
