// Stand-in for com.google.android.material.appbar.AppBarLayout (Material AAR, not on the class
// path): a vertical LinearLayout that tells its offset listeners (field j) how far it is collapsed:
// 0 when expanded, minus its height after setExpanded(false) (there is no CoordinatorLayout to
// scroll it away, so it stays where it is laid out).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    /** The offset listeners (listeners under its obfuscated name); null until one is added. */
    public List<OnOffsetChangedListener> j;
    private int offset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (j == null) {
            j = new ArrayList<>();
        }
        if (listener != null && !j.contains(listener)) {
            j.add(listener);
        }
    }

    public void setExpanded(boolean expanded) {
        int newOffset = expanded ? 0 : -getHeight();
        if (newOffset != offset) {
            offset = newOffset;
            dispatchOffset();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            dispatchOffset();
        }
    }

    private void dispatchOffset() {
        if (j != null) {
            for (OnOffsetChangedListener listener : new ArrayList<>(j)) {
                listener.onOffsetChanged(this, offset);
            }
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
