/*
 * Maps a RecyclerView.a0 to its field c; any other input type throws ClassCastException.
 */
package app.tv.detail;

import androidx.recyclerview.widget.RecyclerView;

import h.a.i0.g_2;

public final class ViewHolderMapper implements g_2 {

    public static final ViewHolderMapper INSTANCE = new ViewHolderMapper();

    @Override
    public Object apply(Object holder) {
        return ((RecyclerView.a0) holder).c;
    }
}
