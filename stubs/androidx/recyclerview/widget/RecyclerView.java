// Stand-in for androidx.recyclerview.widget.RecyclerView (AAR, not on the class path), with the
// nested types the project uses under their usual and their obfuscated names (a0 = the view-holder
// base, l_2 = an item decoration, m_2 = a layout manager, q = a scroll listener, x = the layout
// state). A plain scrolling ViewGroup: it builds one child per adapter item through
// onCreateViewHolder/onBindViewHolder (reusing holders of the same view type), lays them out in a
// list or grid as its layout manager says, applies the item decorations' offsets, scrolls by touch
// and rebuilds on the adapter's notify* calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library RecyclerView, which creates and binds only the items that fit on screen and
 * recycles the rest as they scroll out of view, this stub keeps one bound child for every adapter
 * position at all times. A long adapter therefore costs one view per item, and no change is ever
 * animated.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter adapter;
    private LayoutManager layout;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<q> scrollListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final SparseArray<List<ViewHolder>> pool = new SparseArray<>();
    private final Rect tmpRect = new Rect();
    private int contentWidth;
    private int contentHeight;
    private int scrollState;
    private int pendingPosition = -1;
    /** Whether it has been laid out once: until then it lays out what its adapter holds, notified or not. */
    private boolean laidOut;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int maxFling;
    private VelocityTracker velocity;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        maxFling = vc.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
        setClipToPadding(true);
    }

    // ---- configuration -------------------------------------------------------------------

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.c.recyclers.remove(this);
        }
        removeAllViews();
        holders.clear();
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.c.recyclers.add(this);
        }
        pendingPosition = 0;
        rebuild();
    }

    /** The holder bound to the given adapter position, or null when none is laid out. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every position that existed at the last rebuild has an attached holder here, so any
        // position in that range finds one. The library returns null for items that are scrolled
        // off screen.
        for (ViewHolder holder : holders) {
            if (holder.position == position) {
                return holder;
            }
        }
        return null;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        for (ViewHolder holder : holders) {
            holder.c.setLayoutParams(convertParams(holder.c.getLayoutParams()));
        }
        pendingPosition = 0;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /**
     * The body is empty, so the animator is ignored. The library's setItemAnimator installs the
     * animator to animate item changes. Here, changes only show up through rebuild or rebind, with
     * no animation.
     */
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        if (decoration != null) {
            decorations.add(decoration);
            requestLayout();
        }
    }

    /** addItemDecoration under its obfuscated name. */
    public void g(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    /**
     * The body is empty, so the flag is dropped. The library records it so that changes to the
     * adapter's contents can skip re-measuring the RecyclerView itself.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    /**
     * The body is empty. The library keeps up to this many detached off-screen views in a cache.
     * This stub has no such cache, because every item's view stays attached.
     */
    public void setItemViewCacheSize(int size) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        h(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        f0(listener);
    }

    /** addOnScrollListener under its obfuscated name. */
    public void h(q listener) {
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    /** removeOnScrollListener under its obfuscated name. */
    public void f0(q listener) {
        scrollListeners.remove(listener);
    }

    public void scrollToPosition(int position) {
        scroller.forceFinished(true);
        pendingPosition = position;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        int[] target = offsetOf(position);
        int tx = clampX(target[0]);
        int ty = clampY(target[1]);
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), getScrollY(), tx - getScrollX(), ty - getScrollY(), 250);
        setScrollState(2);
        postInvalidateOnAnimation();
    }

    /** smoothScrollToPosition under its obfuscated name. */
    public void n0(int position) {
        smoothScrollToPosition(position);
    }

    // ---- adapter contents ----------------------------------------------------------------

    void rebuild() {
        // Each rebuild first returns all current holders to the pool by view type and then walks
        // the whole adapter. It reuses a pooled holder of the same type where it can, and
        // otherwise calls onCreateViewHolder. onBindViewHolder runs for every position each time.
        List<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        removeAllViews();
        for (ViewHolder holder : old) {
            List<ViewHolder> list = pool.get(holder.viewType);
            if (list == null) {
                list = new ArrayList<>();
                pool.put(holder.viewType, list);
            }
            list.add(holder);
        }
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                int type = adapter.getItemViewType(i);
                ViewHolder holder = null;
                List<ViewHolder> list = pool.get(type);
                if (list != null && !list.isEmpty()) {
                    holder = list.remove(0);
                }
                if (holder == null) {
                    holder = adapter.onCreateViewHolder(this, type);
                    holder.viewType = type;
                }
                holder.position = i;
                holder.owner = this;
                holders.add(holder);
                View child = holder.c;
                if (child.getParent() instanceof ViewGroup) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                LayoutParams lp = convertParams(child.getLayoutParams());
                lp.holder = holder;
                child.setLayoutParams(lp);
                addView(child);
                adapter.onBindViewHolder(holder, i);
            }
        }
        requestLayout();
        invalidate();
    }

    void rebind(int start, int count) {
        if (adapter == null) {
            return;
        }
        for (int i = start; i < start + count && i < holders.size(); i++) {
            if (i >= 0 && adapter.getItemViewType(i) == holders.get(i).viewType) {
                adapter.onBindViewHolder(holders.get(i), i);
            } else {
                rebuild();
                return;
            }
        }
        requestLayout();
    }

    // ---- layout params -------------------------------------------------------------------

    private LayoutParams convertParams(ViewGroup.LayoutParams p) {
        boolean grid = layout instanceof GridLayoutManager;
        LayoutParams lp;
        if (grid && p instanceof GridLayoutManager.LayoutParams) {
            lp = (LayoutParams) p;
        } else if (!grid && p instanceof LayoutParams && !(p instanceof GridLayoutManager.LayoutParams)) {
            lp = (LayoutParams) p;
        } else {
            ViewGroup.LayoutParams src = p != null ? p : new ViewGroup.LayoutParams(
                    isVertical() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    isVertical() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
            lp = grid ? new GridLayoutManager.LayoutParams(src) : new LayoutParams(src);
            if (p instanceof LayoutParams) {
                lp.holder = ((LayoutParams) p).holder;
            }
        }
        return lp;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return convertParams(null);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return convertParams(new ViewGroup.MarginLayoutParams(getContext(), attrs));
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return convertParams(p);
    }

    // ---- measuring and layout ------------------------------------------------------------

    private boolean isVertical() {
        return !(layout instanceof LinearLayoutManager) || ((LinearLayoutManager) layout).r == VERTICAL;
    }

    private boolean isReversed() {
        return layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).reverse;
    }

    private int spanCount() {
        return layout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layout).spanCount) : 1;
    }

    private int spanSize(int position, int spans) {
        if (layout instanceof GridLayoutManager && ((GridLayoutManager) layout).lookup != null) {
            int s = ((GridLayoutManager) layout).lookup.getSpanSize(position);
            return Math.max(1, Math.min(spans, s));
        }
        return 1;
    }

    private Rect insetsOf(View child) {
        Rect sum = new Rect();
        State state = new State();
        for (ItemDecoration d : decorations) {
            tmpRect.set(0, 0, 0, 0);
            d.getItemOffsets(tmpRect, child, this, state);
            sum.left += tmpRect.left;
            sum.top += tmpRect.top;
            sum.right += tmpRect.right;
            sum.bottom += tmpRect.bottom;
        }
        return sum;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (!laidOut && adapter != null && holders.size() != adapter.getItemCount()) {
            rebuild();
        }
        int wMode = MeasureSpec.getMode(widthSpec);
        int hMode = MeasureSpec.getMode(heightSpec);
        int wSize = MeasureSpec.getSize(widthSpec);
        int hSize = MeasureSpec.getSize(heightSpec);
        boolean vertical = isVertical();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int spans = spanCount();
        int cross = vertical ? wSize - padH : hSize - padV;
        boolean crossKnown = vertical ? wMode != MeasureSpec.UNSPECIFIED : hMode != MeasureSpec.UNSPECIFIED;
        int span = 0;
        int lineMain = 0;
        int main = 0;
        int maxCross = 0;
        int lineCross = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int size = spanSize(lp.a(), spans);
            if (span + size > spans) {
                main += lineMain;
                maxCross = Math.max(maxCross, lineCross);
                lineMain = 0;
                lineCross = 0;
                span = 0;
            }
            if (lp instanceof GridLayoutManager.LayoutParams) {
                ((GridLayoutManager.LayoutParams) lp).e = span;
                ((GridLayoutManager.LayoutParams) lp).f = size;
            }
            Rect in = insetsOf(child);
            lp.insets.set(in);
            int cellCross = crossKnown ? cross * size / spans : 0;
            int margins = vertical ? lp.leftMargin + lp.rightMargin + in.left + in.right
                    : lp.topMargin + lp.bottomMargin + in.top + in.bottom;
            int crossSpec = crossKnown
                    ? getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(0, cellCross), spans > 1
                    ? MeasureSpec.EXACTLY : (vertical ? wMode : hMode)), margins, vertical ? lp.width : lp.height)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), margins,
                    vertical ? lp.width : lp.height);
            if (spans > 1 && (vertical ? lp.width : lp.height) != ViewGroup.LayoutParams.MATCH_PARENT) {
                crossSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(0, cellCross),
                        MeasureSpec.AT_MOST), margins, vertical ? lp.width : lp.height);
            }
            int mainParam = vertical ? lp.height : lp.width;
            int mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (mainParam >= 0) {
                mainSpec = MeasureSpec.makeMeasureSpec(mainParam, MeasureSpec.EXACTLY);
            } else if (mainParam == ViewGroup.LayoutParams.MATCH_PARENT) {
                int avail = vertical ? hSize - padV : wSize - padH;
                if ((vertical ? hMode : wMode) != MeasureSpec.UNSPECIFIED) {
                    mainSpec = MeasureSpec.makeMeasureSpec(Math.max(0, avail - (vertical
                            ? lp.topMargin + lp.bottomMargin + in.top + in.bottom
                            : lp.leftMargin + lp.rightMargin + in.left + in.right)), MeasureSpec.EXACTLY);
                }
            }
            if (vertical) {
                child.measure(crossSpec, mainSpec);
                lineMain = Math.max(lineMain, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + in.top + in.bottom);
                lineCross += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + in.left + in.right;
            } else {
                child.measure(mainSpec, crossSpec);
                lineMain = Math.max(lineMain, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + in.left + in.right);
                lineCross += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + in.top + in.bottom;
            }
            span += size;
        }
        main += lineMain;
        maxCross = Math.max(maxCross, lineCross);
        if (vertical) {
            contentHeight = main;
            contentWidth = maxCross;
        } else {
            contentWidth = main;
            contentHeight = maxCross;
        }
        int w = resolve(wMode, wSize, contentWidth + padH);
        int h = resolve(hMode, hSize, contentHeight + padV);
        setMeasuredDimension(w, h);
    }

    private static int resolve(int mode, int size, int wanted) {
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        if (mode == MeasureSpec.AT_MOST) {
            return Math.min(size, wanted);
        }
        return wanted;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        laidOut = true;
        boolean vertical = isVertical();
        boolean reversed = isReversed();
        int spans = spanCount();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        int cross = vertical ? width : height;
        int mainPos = 0;
        int lineMain = 0;
        int span = 0;
        int crossPos = 0;
        int count = getChildCount();
        int[] mains = new int[count];
        int[] crosses = new int[count];
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int size = spanSize(lp.a(), spans);
            if (span + size > spans) {
                mainPos += lineMain;
                lineMain = 0;
                span = 0;
                crossPos = 0;
            }
            Rect in = lp.insets;
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + in.left + in.right;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + in.top + in.bottom;
            if (spans > 1) {
                crossPos = cross * span / spans;
            }
            mains[i] = mainPos;
            crosses[i] = crossPos;
            lineMain = Math.max(lineMain, vertical ? ch : cw);
            crossPos += vertical ? cw : ch;
            span += size;
        }
        int total = Math.max(mainPos + lineMain, vertical ? height : width);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect in = lp.insets;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int m = mains[i];
            if (reversed) {
                m = total - m - (vertical ? ch + lp.topMargin + lp.bottomMargin + in.top + in.bottom
                        : cw + lp.leftMargin + lp.rightMargin + in.left + in.right);
            }
            int x;
            int y;
            if (vertical) {
                x = getPaddingLeft() + crosses[i] + lp.leftMargin + in.left;
                y = getPaddingTop() + m + lp.topMargin + in.top;
            } else {
                x = getPaddingLeft() + m + lp.leftMargin + in.left;
                y = getPaddingTop() + crosses[i] + lp.topMargin + in.top;
            }
            child.layout(x, y, x + cw, y + ch);
        }
        if (pendingPosition >= 0) {
            int[] target = offsetOf(pendingPosition);
            pendingPosition = -1;
            super.scrollTo(clampX(target[0]), clampY(target[1]));
        }
        scrollToClamped(getScrollX(), getScrollY());
        for (q listener : new ArrayList<>(scrollListeners)) {
            listener.b(this, 0, 0);
        }
    }

    // ---- scrolling -----------------------------------------------------------------------

    private int[] offsetOf(int position) {
        int[] out = new int[2];
        if (position >= 0 && position < holders.size()) {
            View child = holders.get(position).c;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            out[0] = child.getLeft() - lp.leftMargin - lp.insets.left - getPaddingLeft();
            out[1] = child.getTop() - lp.topMargin - lp.insets.top - getPaddingTop();
        }
        return out;
    }

    private int maxScrollX() {
        return Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int maxScrollY() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private int clampX(int x) {
        return isVertical() ? 0 : Math.max(0, Math.min(maxScrollX(), x));
    }

    private int clampY(int y) {
        return isVertical() ? Math.max(0, Math.min(maxScrollY(), y)) : 0;
    }

    private void scrollToClamped(int x, int y) {
        int nx = clampX(x);
        int ny = clampY(y);
        int dx = nx - getScrollX();
        int dy = ny - getScrollY();
        if (dx != 0 || dy != 0) {
            super.scrollTo(nx, ny);
            for (q listener : new ArrayList<>(scrollListeners)) {
                listener.b(this, dx, dy);
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        scrollToClamped(x, y);
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollToClamped(getScrollX() + x, getScrollY() + y);
    }

    /**
     * This only stores the state. The library also calls onScrollStateChanged on each scroll
     * listener, a callback the listener types here do not declare.
     */
    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToClamped(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (scrollState == 2) {
            setScrollState(0);
        }
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return Math.max(contentWidth, computeHorizontalScrollExtent());
    }

    @Override
    public int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int computeVerticalScrollRange() {
        return Math.max(contentHeight, computeVerticalScrollExtent());
    }

    private boolean canScrollNow() {
        return isVertical() ? maxScrollY() > 0 : maxScrollX() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = !scroller.isFinished();
                if (dragging) {
                    scroller.forceFinished(true);
                    setScrollState(1);
                }
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                float d = isVertical() ? Math.abs(ev.getY() - downY) : Math.abs(ev.getX() - downX);
                float other = isVertical() ? Math.abs(ev.getX() - downX) : Math.abs(ev.getY() - downY);
                if (!dragging && canScrollNow() && d > touchSlop && d > other) {
                    dragging = true;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    setScrollState(1);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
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

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                scroller.forceFinished(true);
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (!dragging) {
                    float d = isVertical() ? Math.abs(ev.getY() - downY) : Math.abs(ev.getX() - downX);
                    if (canScrollNow() && d > touchSlop) {
                        dragging = true;
                        setScrollState(1);
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                if (dragging) {
                    scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
                }
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev, false);
                if (dragging && velocity != null) {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    int vx = isVertical() ? 0 : (int) -velocity.getXVelocity();
                    int vy = isVertical() ? (int) -velocity.getYVelocity() : 0;
                    scroller.fling(getScrollX(), getScrollY(), vx, vy, 0, maxScrollX(), 0, maxScrollY());
                    setScrollState(2);
                    postInvalidateOnAnimation();
                } else {
                    setScrollState(0);
                }
                dragging = false;
                releaseVelocity();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setScrollState(0);
                releaseVelocity();
                return true;
            default:
                return true;
        }
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        } else if (reset) {
            velocity.clear();
        }
        velocity.addMovement(ev);
    }

    private void releaseVelocity() {
        if (velocity != null) {
            velocity.recycle();
            velocity = null;
        }
    }

    // ---- nested types --------------------------------------------------------------------

    /** The adapter's observer list; b() is notifyChanged. */
    public static class AdapterDataObservable {
        final List<RecyclerView> recyclers = new ArrayList<>();

        /** notifyChanged: every attached RecyclerView rebuilds its items. */
        public void b() {
            for (RecyclerView rv : new ArrayList<>(recyclers)) {
                rv.rebuild();
            }
        }

        void changed(int start, int count) {
            for (RecyclerView rv : new ArrayList<>(recyclers)) {
                rv.rebind(start, count);
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** The observable of attached views (c.b() notifies a full change). */
        public final AdapterDataObservable c = new AdapterDataObservable();

        // Declared on ViewHolder rather than VH: the project's adapters (also generic ones such as
        // BaseFeedAdapter<InlineRowHolder> subclasses) override both with RecyclerView.ViewHolder.
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            c.b();
        }

        public final void notifyItemChanged(int position) {
            c.changed(position, 1);
        }

        /** notifyItemChanged under its obfuscated name. */
        /** getItemCount under its shrunk name. */
        public int a() {
            return getItemCount();
        }

        public final void d(int position) {
            notifyItemChanged(position);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            c.changed(start, count);
        }

        /**
         * The start and count are ignored, and every attached view rebuilds all its items. The
         * library shifts only the positions after the inserted range and can animate the new
         * items.
         */
        public final void notifyItemRangeInserted(int start, int count) {
            c.b();
        }

        /**
         * As with inserts, the range is ignored and a full rebuild runs. The library updates only
         * the removed range and can animate it out.
         */
        public final void notifyItemRangeRemoved(int start, int count) {
            c.b();
        }
    }

    /** The view holder base under its obfuscated name; c is the item view. */
    public abstract static class a0 {
        public final View c;
        int position = -1;
        int viewType;
        RecyclerView owner;

        public a0(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.c = itemView;
        }
    }

    public abstract static class ViewHolder extends a0 {
        public final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** The layout state under its obfuscated name. */
    public static class x {
    }

    public static class State extends x {
    }

    /**
     * This stub only reads getItemOffsets, to inset each child during measure and layout. The
     * library's ItemDecoration also has onDraw and onDrawOver to paint under and over the items;
     * these are absent here and never called.
     */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** ItemDecoration under its obfuscated name. */
    public abstract static class l_2 extends ItemDecoration {
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            W0(recyclerView, state, position);
        }

        /** smoothScrollToPosition under its obfuscated name. */
        public void W0(RecyclerView recyclerView, x state, int position) {
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(position);
            }
        }

        /** startSmoothScroll under its obfuscated name: scrolls to the scroller's target position. */
        public void X0(d.x.b.o_2 smoothScroller) {
            if (smoothScroller == null || recyclerView == null) {
                return;
            }
            if (recyclerView.adapter == null || smoothScroller.a < 0
                    || smoothScroller.a >= recyclerView.adapter.getItemCount()) {
                throw new IllegalArgumentException("Invalid target position " + smoothScroller.a);
            }
            recyclerView.smoothScrollToPosition(smoothScroller.a);
        }
    }

    /** LayoutManager under its obfuscated name. */
    public abstract static class m_2 extends LayoutManager {
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        a0 holder;
        final Rect insets = new Rect();

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
        }

        /** getViewAdapterPosition under its obfuscated name. */
        public int a() {
            return holder != null ? holder.position : -1;
        }
    }

    /** The scroll listener base under its obfuscated name; b is onScrolled. */
    public abstract static class q {
        /**
         * Only onScrolled is declared and dispatched. The library's OnScrollListener also has
         * onScrollStateChanged, which this stub never calls.
         */
        public void b(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class OnScrollListener extends q {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void b(RecyclerView recyclerView, int dx, int dy) {
            onScrolled(recyclerView, dx, dy);
        }
    }
}
