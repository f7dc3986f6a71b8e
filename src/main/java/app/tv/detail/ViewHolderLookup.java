package app.tv.detail;

import androidx.recyclerview.widget.RecyclerView;

import h.a.i0.g_2;

/**
 * Finds the view holder laid out at a fixed adapter position; null when it is off screen.
 */
public final class ViewHolderLookup implements g_2 {
    public final int position;

    public ViewHolderLookup(int position) {
        this.position = position;
    }

    @Override
    public Object apply(final Object recyclerView) {
        return ((RecyclerView) recyclerView).findViewHolderForAdapterPosition(this.position);
    }
}
