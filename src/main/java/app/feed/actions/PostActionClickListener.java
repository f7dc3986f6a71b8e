/*
 * Ties a Post to its PostViewHolder, so that a click on any view using this listener calls
 * openMedia for that post.
 */
package app.feed.actions;

import android.view.View;

import social.feed.Post;

public final class PostActionClickListener implements View.OnClickListener {

    public final PostViewHolder presenter;
    public final Post post;

    public PostActionClickListener(PostViewHolder presenter, Post post) {
        this.presenter = presenter;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        presenter.openMedia(post);
    }

}
