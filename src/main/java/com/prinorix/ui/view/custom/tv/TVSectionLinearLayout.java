package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The vertical stack of rows of a TV section. D-pad up and down move the selection from row to
 * row; the stack slides (over scrollDuration ms) so the selected row sits headerItemHeight pixels
 * below the top. Moving down from the last row tells the navigation listener that the end was
 * reached, and every change of row tells the section listener.
 */
public class TVSectionLinearLayout extends LinearLayout {

    /** Told when navigation goes past the last row. */
    public interface NavigationListener {
        void onNavigationEnd();
    }

    /** Told when the selected row changes. */
    public interface SectionListener {
        void onSectionChanged();
    }

    public NavigationListener navigationListener;
    public SectionListener sectionListener;
    public int selectedPosition;
    public int headerItemHeight;
    /** Duration of the slide to a newly selected row; 0 moves at once. */
    public int scrollDuration;

    public TVSectionLinearLayout(Context context) {
        super(context);
        init();
    }

    public TVSectionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public void setSectionListener(SectionListener sectionListener) {
        this.sectionListener = sectionListener;
    }

    public void setHeaderItemHeight(int headerItemHeight) {
        this.headerItemHeight = headerItemHeight;
        setPadding(getPaddingLeft(), headerItemHeight, getPaddingRight(), getPaddingBottom());
    }

    /** Selects the row at position (clamped to the rows there are) and slides it into place. */
    public void setSelectedItem(int position) {
        int count = getChildCount();
        if (count == 0) {
            selectedPosition = position;
            return;
        }
        int target = Math.max(0, Math.min(position, count - 1));
        boolean changed = target != selectedPosition;
        selectedPosition = target;
        View child = getChildAt(target);
        float offset = -(child.getTop() - getPaddingTop());
        if (scrollDuration > 0) {
            animate().translationY(offset).setDuration(scrollDuration).start();
        } else {
            setTranslationY(offset);
        }
        if (changed && sectionListener != null) {
            sectionListener.onSectionChanged();
        }
    }

    /** Gives focus back to the selected row, e.g. after the rows were rebuilt. */
    public void updateFocus() {
        if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
            View child = getChildAt(selectedPosition);
            if (!child.hasFocus()) {
                child.requestFocus();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View focused = findFocus();
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View next = focused != null ? focusSearch(focused, FOCUS_DOWN) : null;
                if (selectedPosition >= getChildCount() - 1 && (next == null || !isDescendant(next))) {
                    if (navigationListener != null) {
                        navigationListener.onNavigationEnd();
                    }
                    return super.dispatchKeyEvent(event);
                }
                if (selectedPosition < getChildCount() - 1) {
                    setSelectedItem(selectedPosition + 1);
                    updateFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && selectedPosition > 0) {
                setSelectedItem(selectedPosition - 1);
                updateFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isDescendant(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == this) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && getChildCount() > 0 && scrollDuration == 0) {
            setSelectedItem(selectedPosition);
        }
    }
}
