// Stand-in for com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
// (third-party AAR, not on the class path). A FrameLayout around one scrolling child: pulling past
// its top or bottom edge (the child cannot scroll further that way) shows a spinner there, and
// letting go far enough sets it refreshing and calls the listener (g_2, the library's
// OnRefreshListener under its obfuscated name) with the edge.
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner here is a plain ProgressBar that only appears at the edge and stays put, while the
 * library's circular spinner is dragged along with the finger.
 */
public class SwipyRefreshLayout extends FrameLayout {
    private g_2 listener;
    private boolean refreshing;
    private ProgressBar spinner;
    private final int touchSlop;
    private final float trigger;
    private float downY;
    private SwipyRefreshLayoutDirection pulling;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(g_2 listener) {
        this.listener = listener;
    }

    /** Shows or hides the spinner; the listener calls it with false once the refresh is done. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        showSpinner(refreshing, SwipyRefreshLayoutDirection.TOP);
    }

    private void showSpinner(boolean show, SwipyRefreshLayoutDirection edge) {
        if (spinner == null) {
            if (!show) {
                return;
            }
            spinner = new ProgressBar(getContext());
            spinner.setIndeterminate(true);
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            addView(spinner, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        }
        LayoutParams lp = (LayoutParams) spinner.getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL
                | (edge == SwipyRefreshLayoutDirection.BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
        spinner.setLayoutParams(lp);
        spinner.bringToFront();
        spinner.setVisibility(show ? VISIBLE : GONE);
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Both edges can always be pulled here; the library pulls only from the edges chosen with its
     * setDirection (TOP, BOTTOM or BOTH).
     */
    private SwipyRefreshLayoutDirection edgeFor(float dy) {
        View t = target();
        if (!isEnabled() || refreshing) {
            return null;
        }
        if (dy > touchSlop && (t == null || !t.canScrollVertically(-1))) {
            return SwipyRefreshLayoutDirection.TOP;
        }
        if (dy < -touchSlop && (t == null || !t.canScrollVertically(1))) {
            return SwipyRefreshLayoutDirection.BOTTOM;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == null) {
                    pulling = edgeFor(ev.getY() - downY);
                }
                break;
            default:
                pulling = null;
                break;
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return isEnabled() && !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (pulling == null) {
                    pulling = edgeFor(ev.getY() - downY);
                }
                if (pulling != null) {
                    showSpinner(true, pulling);
                }
                return pulling != null;
            case MotionEvent.ACTION_UP:
                if (pulling != null) {
                    SwipyRefreshLayoutDirection edge = pulling;
                    pulling = null;
                    if (Math.abs(ev.getY() - downY) > trigger) {
                        refreshing = true;
                        showSpinner(true, edge);
                        if (listener != null) {
                            listener.onRefresh(edge);
                        }
                    } else {
                        showSpinner(false, edge);
                    }
                    return true;
                }
                return false;
            default:
                if (pulling != null) {
                    showSpinner(refreshing, pulling);
                    pulling = null;
                }
                return false;
        }
    }

    /** The refresh listener (OnRefreshListener) under its obfuscated name. */
    public interface g_2 {
        /**
         * An empty default body here; the library's OnRefreshListener declares onRefresh abstract,
         * so every listener must supply it.
         */
        default void onRefresh(SwipyRefreshLayoutDirection direction) {
        }
    }
}
