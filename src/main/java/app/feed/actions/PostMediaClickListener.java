/*
 * On any click, sends the post's author, not the post or its media, to Navigator.post; the post is
 * fixed when PostViewHolder builds the listener during bind.
 */
package app.feed.actions;

import android.view.View;

import com.prinorix.config.navigation.Navigator;
import social.feed.Post;

/**
 * Opens the author of a post when clicked
 */
public final class PostMediaClickListener implements View.OnClickListener {

    public final PostViewHolder holder;

    public final Post post;

    public PostMediaClickListener(PostViewHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        Navigator.post(post.getAuthor());
    }
}
