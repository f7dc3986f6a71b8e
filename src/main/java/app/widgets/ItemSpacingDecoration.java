/*
 * Item decoration that puts the same spacing on all four sides of every item, so neighbours end up
 * twice that apart; for example, 8 gives a 16 gap.
 */
package app.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int dp = this.spacing;
        rect.top = dp;
        rect.left = dp;
        rect.right = dp;
        rect.bottom = dp;
    }
}
