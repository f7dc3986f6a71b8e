// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (AAR, not on the class path).
// A FrameLayout around one scrolling child: pulling down while the child is at its top (and the
// layout is enabled) shows a spinner, and letting go far enough sets it refreshing and calls the
// OnRefreshListener. setRefreshing(false) hides the spinner again.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * This stub extends FrameLayout, while the library class extends ViewGroup. Its spinner is a plain
 * indeterminate ProgressBar, added as a child the first time it is shown. It appears and hides at
 * once, where the library animates its circle in and out.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private ProgressBar spinner;
    private final int touchSlop;
    private final float trigger;
    private float downY;
    private float downX;
    private boolean pulling;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        showSpinner(refreshing, 0f);
    }

    private void showSpinner(boolean show, float pull) {
        if (spinner == null) {
            if (!show) {
                return;
            }
            spinner = new ProgressBar(getContext());
            spinner.setIndeterminate(true);
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            addView(spinner, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        }
        spinner.bringToFront();
        spinner.setVisibility(show ? VISIBLE : GONE);
        spinner.setTranslationY(refreshing ? trigger / 2 : Math.min(pull, trigger) / 2);
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        View t = target();
        return isEnabled() && !refreshing && (t == null || !t.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            pulling = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                    pulling = true;
                }
                break;
            default:
                pulling = false;
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    showSpinner(true, ev.getY() - downY);
                }
                return pulling;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pulling = false;
                    if (ev.getY() - downY > trigger) {
                        setRefreshing(true);
                        if (listener != null) {
                            // The listener is called at once here, while the library calls it only
                            // after the spinner's show animation ends.
                            listener.onRefresh();
                        }
                    } else {
                        showSpinner(false, 0f);
                    }
                    return true;
                }
                return false;
            default:
                if (pulling) {
                    pulling = false;
                    showSpinner(refreshing, 0f);
                }
                return false;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
