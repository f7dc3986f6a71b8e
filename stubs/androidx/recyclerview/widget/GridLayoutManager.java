// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AAR, not on the class path): tells
// the stand-in RecyclerView to lay its items out in rows of spanCount columns, each item taking the
// number of columns its SpanSizeLookup gives. LayoutParams fields e/f are the span index and span
// size (obfuscated names, as the project reads them).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    int spanCount;
    SpanSizeLookup lookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = Math.max(1, spanCount);
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.lookup = spanSizeLookup;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        /** The span index. */
        public int e = -1;
        /** The span size. */
        public int f;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
