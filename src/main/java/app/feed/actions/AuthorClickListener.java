/*
 * Click handler that opens the profile of a post's author through Navigator, keeping the holder
 * alongside the post.
 */
package app.feed.actions;

import android.view.View;

import com.prinorix.config.navigation.Navigator;

import social.feed.CommentPost;
import social.feed.Post;

public final class AuthorClickListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final Post post;

    public AuthorClickListener(PostViewHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        PostViewHolder postViewHolder = this.holder;
        CommentPost commentPost = this.post;
        // The profile comes from the post's user info, read when the click happens rather than at
        // construction.
        Navigator.openUserProfile(commentPost.getUserInfo());
    }
}
