/*
 * Item decoration that adds the spacing above and below each item and forces zero side offsets, so
 * vertical neighbours sit twice the spacing apart.
 */
package app.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int n = this.spacing;
        rect.left = 0;
        rect.right = 0;
        rect.top = n;
        rect.bottom = n;
    }
}
