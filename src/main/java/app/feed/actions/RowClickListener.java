/*
 * Click listener that opens the post menu for one Post, passing the holder's view context and
 * h.a.s.g of the holder.
 */
package app.feed.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.DialogUtils;
import social.feed.Post;

public final class RowClickListener implements View.OnClickListener {
    public final PostViewHolder row;
    public final Post item;

    public RowClickListener(PostViewHolder row2, Post item2) {
        this.row = row2;
        this.item = item2;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder postViewHolder = this.row;
        DialogUtils.showPostMenu(postViewHolder.itemView.getContext(), this.item, h.a.s.g(postViewHolder));
    }
}
