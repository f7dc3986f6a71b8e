/*
 * Click handler that asks its PostViewHolder to open the media of the post it was built with.
 */
package app.feed.actions;

import android.view.View;

import social.feed.Post;

public final class ItemSelectListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final Post post;

    public ItemSelectListener(PostViewHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        holder.openMedia(post);
    }
}
