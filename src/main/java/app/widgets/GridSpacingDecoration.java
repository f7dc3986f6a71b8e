/*
 * Grid item decoration that sizes items to fill the given width in spanCount columns, and gives
 * each item a top margin and side spacing taken from the display settings.
 */
package app.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ConfigurationLoader;
import app.config2.ThemeConfig;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int cardWidth;
    public int spanCount;
    public final int spacing;
    public final int topMargin;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public final int itemWidth;

    public GridSpacingDecoration(int spanCount, int n) {
        this.spanCount = spanCount;
        this.cardWidth = (Integer) ConfigurationLoader.observeDisplaySettings().e(ThemeConfig::getContentThumbWidth).i(0);
        this.spacing = (Integer) ConfigurationLoader.observeDisplaySettings().e(ThemeConfig::getSpacing).i(0);
        if (spanCount > 1) {
            // Spacing between columns is counted twice: width 1000 with 3 columns and spacing 10
            // leaves 1000 - 40 = 960, so each item is 320 wide; the cast to int happens before the
            // division.
            this.itemWidth = (int) ((float) n - (float) (spanCount - 1) * (spacing * 2)) / spanCount;
        } else {
            this.itemWidth = n;
        }
        // The top margin is three quarters of the configured thumb width, so 200 gives 150.
        this.topMargin = (int) ((float) cardWidth * 0.75f);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (measuredWidth == 0) {
            measuredWidth = view.getLayoutParams().width;
        }
        if (measuredHeight == 0) {
            measuredHeight = view.getLayoutParams().height;
        }
        int n3;
        int n;
        RecyclerView.LayoutParams n2 = (RecyclerView.LayoutParams) view.getLayoutParams();
        int a2 = n2.a();
        if (n2 instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams b = (GridLayoutManager.LayoutParams) n2;
            n = b.f;
            n3 = b.e;
        } else {
            // Without grid layout params, the column comes from a() modulo spanCount and the item
            // counts as one column wide.
            n3 = a2 % this.spanCount;
            n = 1;
        }
        if (n < 1 || n3 < 0) {
            return;
        }
        // An item as wide as all columns gets the full spacing on both sides and returns before
        // the top margin and width are applied.
        if (n == this.spanCount) {
            rect.left = this.spacing;
			rect.right = this.spacing;
            return;
        }
        float n4 = this.spacing;
        // Outer edges get half the spacing and inner edges a third, so spacing 12 gives the first
        // column left 6 and right 4; an offset that is already nonzero is kept.
        float n5 = (n3 == 0) ? (n4 / 2.0f) : (n4 / 3.0f);
        float n6 = (n3 == this.spanCount - 1) ? (n4 / 2.0f) : (n4 / 3.0f);
        if (rect.left == 0) {
            rect.left = (int) n5;
        }
        if (rect.right == 0) {
            rect.right = (int) n6;
        }
        rect.top = this.topMargin;
        view.getLayoutParams().width = this.itemWidth;
    }
}
