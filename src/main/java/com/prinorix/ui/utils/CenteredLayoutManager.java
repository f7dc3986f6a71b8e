package com.prinorix.ui.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager whose smooth scroll to a position brings that item to the middle of the
 * list (as pager title strips want the selected title centred) instead of just into view.
 */
public class CenteredLayoutManager extends LinearLayoutManager {

    public CenteredLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void W0(RecyclerView recyclerView, RecyclerView.x state, int position) {
        super.W0(recyclerView, state, position);
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        View item = holder.itemView;
        if (r == HORIZONTAL) {
            int itemCenter = (item.getLeft() + item.getRight()) / 2 - recyclerView.getScrollX();
            int listCenter = recyclerView.getWidth() / 2;
            recyclerView.scrollBy(itemCenter - listCenter, 0);
        } else {
            int itemCenter = (item.getTop() + item.getBottom()) / 2 - recyclerView.getScrollY();
            int listCenter = recyclerView.getHeight() / 2;
            recyclerView.scrollBy(0, itemCenter - listCenter);
        }
    }
}
