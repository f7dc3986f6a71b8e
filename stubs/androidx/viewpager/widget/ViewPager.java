// Stand-in for androidx.viewpager.widget.ViewPager (AAR, not on the class path). A plain paging
// ViewGroup: it asks its PagerAdapter for the pages around the current one (instantiateItem /
// destroyItem within the off-screen limit), lays them side by side, shows the current page, pages by
// a horizontal swipe and by setCurrentItem (smoothly through its Scroller, the field named l that the
// project swaps by reflection), and tells its listeners. Obfuscated names the project uses:
// i_2 = the page-change listener (b = onPageScrolled, O = onPageSelected, J =
// onPageScrollStateChanged), T = the listener list, b(i_2) = addOnPageChangeListener,
// w(int, boolean) = setCurrentItem(int, boolean).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final Interpolator QUINTIC = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    /** The page-change listeners (mOnPageChangeListeners); null until one is added. */
    public List<i_2> T;

    /** The scroller used for settling (mScroller); the project replaces it by reflection. */
    private Scroller l;

    private PagerAdapter adapter;
    private int curItem;
    private int offscreenLimit = 1;
    private final TreeMap<Integer, Object> items = new TreeMap<>();
    private OnPageChangeListener singleListener;
    private PageTransformer transformer;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean populating;

    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocity;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        l = new Scroller(context, QUINTIC);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledPagingTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity() * 4;
        maxFling = vc.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    // ---- adapter -------------------------------------------------------------------------

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.observer = null;
            adapter.startUpdate(this);
            for (Map.Entry<Integer, Object> e : new ArrayList<>(items.entrySet())) {
                adapter.destroyItem(this, e.getKey(), e.getValue());
            }
            adapter.finishUpdate(this);
            items.clear();
            removeAllViews();
            curItem = 0;
            super.scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observer = this;
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    void dataSetChanged() {
        if (adapter == null) {
            return;
        }
        boolean updating = false;
        TreeMap<Integer, Object> moved = new TreeMap<>();
        for (Map.Entry<Integer, Object> e : items.entrySet()) {
            int newPos = adapter.getItemPosition(e.getValue());
            if (newPos == PagerAdapter.POSITION_NONE) {
                if (!updating) {
                    adapter.startUpdate(this);
                    updating = true;
                }
                adapter.destroyItem(this, e.getKey(), e.getValue());
            } else if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                moved.put(e.getKey(), e.getValue());
            } else {
                // The current index does not follow its object here, while the library makes the
                // moved object's new position the current item.
                moved.put(newPos, e.getValue());
            }
        }
        if (updating) {
            adapter.finishUpdate(this);
        }
        items.clear();
        items.putAll(moved);
        int count = adapter.getCount();
        if (curItem >= count) {
            curItem = Math.max(0, count - 1);
        }
        populate();
        requestLayout();
    }

    private void populate() {
        if (adapter == null || populating) {
            return;
        }
        populating = true;
        try {
            // The count is not compared with the last notified count, while the library throws
            // IllegalStateException when the adapter's contents changed without
            // notifyDataSetChanged.
            int count = adapter.getCount();
            adapter.startUpdate(this);
            int start = Math.max(0, curItem - offscreenLimit);
            int end = Math.min(count - 1, curItem + offscreenLimit);
            for (Map.Entry<Integer, Object> e : new ArrayList<>(items.entrySet())) {
                if (e.getKey() < start || e.getKey() > end) {
                    items.remove(e.getKey());
                    adapter.destroyItem(this, e.getKey(), e.getValue());
                }
            }
            for (int p = start; p <= end; p++) {
                if (!items.containsKey(p)) {
                    items.put(p, adapter.instantiateItem(this, p));
                }
            }
            if (items.containsKey(curItem)) {
                adapter.setPrimaryItem(this, curItem, items.get(curItem));
            }
            adapter.finishUpdate(this);
        } finally {
            populating = false;
        }
        requestLayout();
    }

    // ---- current item --------------------------------------------------------------------

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        int target = Math.max(0, Math.min(adapter.getCount() - 1, item));
        boolean changed = target != curItem;
        curItem = target;
        populate();
        if (changed) {
            dispatchSelected(target);
        }
        int dest = pageOffset(target);
        if (smoothScroll && getWidth() > 0 && dest != getScrollX()) {
            // The settle always takes 600 ms here, while the library derives the duration from the
            // distance and the velocity, with 600 ms as its cap.
            l.startScroll(getScrollX(), 0, dest - getScrollX(), 0, 600);
            setScrollState(SCROLL_STATE_SETTLING);
            postInvalidateOnAnimation();
        } else {
            if (!l.isFinished()) {
                l.abortAnimation();
            }
            super.scrollTo(dest, 0);
            pageScrolled();
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /** setCurrentItem(int, boolean) under its obfuscated name. */
    public void w(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    // ---- listeners -----------------------------------------------------------------------

    /** addOnPageChangeListener under its obfuscated name. */
    public void b(i_2 listener) {
        if (T == null) {
            T = new ArrayList<>();
        }
        T.add(listener);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        b(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (T != null) {
            T.remove(listener);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        singleListener = listener;
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer pageTransformer) {
        // reverseDrawingOrder is ignored here, while the library draws the pages in reverse child
        // order when it is true.
        transformer = pageTransformer;
        applyTransformer();
    }

    private List<i_2> listeners() {
        List<i_2> all = new ArrayList<>();
        if (singleListener != null) {
            all.add(singleListener);
        }
        if (T != null) {
            all.addAll(T);
        }
        return all;
    }

    private void dispatchSelected(int position) {
        for (i_2 listener : listeners()) {
            listener.O(position);
        }
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (i_2 listener : listeners()) {
            listener.J(state);
        }
    }

    // ---- geometry ------------------------------------------------------------------------

    private int clientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageWidthPx(int position) {
        float factor = adapter != null ? adapter.getPageWidth(position) : 1f;
        return (int) (clientWidth() * factor);
    }

    private int pageOffset(int position) {
        int offset = 0;
        for (int i = 0; i < position; i++) {
            offset += pageWidthPx(i);
        }
        return offset;
    }

    private int positionOf(View child) {
        if (adapter == null) {
            return -1;
        }
        for (Map.Entry<Integer, Object> e : items.entrySet()) {
            if (adapter.isViewFromObject(child, e.getValue())) {
                return e.getKey();
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int pos = positionOf(child);
            int width = pos >= 0 ? pageWidthPx(pos) : clientWidth();
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l0, int t0, int r0, int b0) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int pos = positionOf(child);
            int left = getPaddingLeft() + (pos >= 0 ? pageOffset(pos) : pageOffset(curItem));
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        if (!dragging && l.isFinished()) {
            super.scrollTo(pageOffset(curItem), 0);
        }
        applyTransformer();
    }

    // ---- scrolling -----------------------------------------------------------------------

    private int maxScroll() {
        return adapter == null || adapter.getCount() == 0 ? 0 : pageOffset(adapter.getCount() - 1);
    }

    private void pageScrolled() {
        int x = getScrollX();
        int position = 0;
        int offsetPx = x;
        int count = adapter != null ? adapter.getCount() : 0;
        int start = 0;
        for (int i = 0; i < count; i++) {
            int w = pageWidthPx(i);
            if (x < start + w || i == count - 1) {
                position = i;
                offsetPx = x - start;
                break;
            }
            start += w;
        }
        int width = count > 0 ? pageWidthPx(position) : 0;
        float offset = width > 0 ? Math.max(0f, Math.min(1f, offsetPx / (float) width)) : 0f;
        for (i_2 listener : listeners()) {
            listener.b(position, offset, offsetPx);
        }
        applyTransformer();
    }

    private void applyTransformer() {
        if (transformer == null || clientWidth() <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float position = (child.getLeft() - getScrollX() - getPaddingLeft()) / (float) clientWidth();
            transformer.transformPage(child, position);
        }
    }

    @Override
    public void computeScroll() {
        if (l.computeScrollOffset()) {
            super.scrollTo(l.getCurrX(), 0);
            pageScrolled();
            postInvalidateOnAnimation();
            return;
        }
        if (scrollState == SCROLL_STATE_SETTLING) {
            super.scrollTo(pageOffset(curItem), 0);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                track(ev, true);
                dragging = !l.isFinished();
                if (dragging) {
                    l.abortAnimation();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                track(ev, false);
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Unlike the library, this does not first check whether a child view can scroll
                // horizontally in that direction, so a swipe over a horizontally scrolling child
                // still pages.
                if (!dragging && dx > touchSlop && dx * 0.5f > dy) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        setScrollState(SCROLL_STATE_DRAGGING);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                track(ev, true);
                if (!l.isFinished()) {
                    l.abortAnimation();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                track(ev, false);
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev);
                }
                if (dragging) {
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    // The drag is clamped to the first and last page without the edge glow that
                    // the library draws when a page is pulled past either end.
                    super.scrollTo(Math.max(0, Math.min(maxScroll(), x)), 0);
                    pageScrolled();
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                track(ev, false);
                if (dragging) {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    float vx = velocity.getXVelocity();
                    int x = getScrollX();
                    int page = 0;
                    int start = 0;
                    for (int i = 0; i < adapter.getCount(); i++) {
                        int w = pageWidthPx(i);
                        if (x < start + w || i == adapter.getCount() - 1) {
                            page = i;
                            break;
                        }
                        start += w;
                    }
                    int w = Math.max(1, pageWidthPx(page));
                    float offset = (x - start) / (float) w;
                    int target;
                    if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        target = curItem;
                    } else if (Math.abs(vx) > minFling) {
                        target = vx < 0 ? page + 1 : page;
                    } else {
                        target = offset > 0.5f ? page + 1 : page;
                    }
                    dragging = false;
                    setCurrentItem(target, true);
                    if (l.isFinished()) {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
                dragging = false;
                if (velocity != null) {
                    velocity.recycle();
                    velocity = null;
                }
                return true;
            default:
                return true;
        }
    }

    private void track(MotionEvent ev, boolean reset) {
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        } else if (reset) {
            velocity.clear();
        }
        velocity.addMovement(ev);
    }

    // ---- nested types --------------------------------------------------------------------

    /** The page-change listener under its obfuscated name. */
    public interface i_2 {
        /** onPageScrolled. */
        void b(int position, float positionOffset, int positionOffsetPixels);

        /** onPageSelected. */
        void O(int position);

        /** onPageScrollStateChanged. */
        void J(int state);
    }

    /**
     * The page-change listener under its usual names. Each obfuscated method hands on to the usual
     * one, so an implementation may override either name.
     */
    public interface OnPageChangeListener extends i_2 {
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        default void onPageSelected(int position) {
        }

        default void onPageScrollStateChanged(int state) {
        }

        @Override
        default void b(int position, float positionOffset, int positionOffsetPixels) {
            onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        default void O(int position) {
            onPageSelected(position);
        }

        @Override
        default void J(int state) {
            onPageScrollStateChanged(state);
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
