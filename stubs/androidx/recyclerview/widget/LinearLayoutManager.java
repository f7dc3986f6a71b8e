// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AAR, not on the class path):
// tells the stand-in RecyclerView to stack its items in one column (VERTICAL) or one row
// (HORIZONTAL), optionally in reverse order. Field r is the orientation, as the project reads it.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.m_2 {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /** The orientation (mOrientation under its obfuscated name). */
    public int r;
    boolean reverse;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.r = orientation;
        this.reverse = reverseLayout;
    }
}
