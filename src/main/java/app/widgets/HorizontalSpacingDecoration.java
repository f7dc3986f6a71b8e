/*
 * Gives each item an equal inset on the left and right and none at the top or bottom, whatever its
 * position in the list.
 */
package app.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds the same spacing to the left and right of every item.
 */
public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public HorizontalSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = 0;
        // With spacing 8, neighbouring items end up 16 px apart, and the first and last items sit
        // 8 px from the list's edges.
        outRect.left = outRect.right = spacing;
        outRect.top = 0;
    }
}
