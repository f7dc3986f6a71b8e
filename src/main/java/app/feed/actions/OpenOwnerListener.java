/*
 * Click listener that opens the profile of a comment's author; the user info is read from the
 * comment at click time.
 */
package app.feed.actions;

import android.view.View;

import com.prinorix.config.navigation.Navigator;
import social.feed.CommentPost;

public final class OpenOwnerListener implements View.OnClickListener {
    public final CommentPost comment;

    @Override
    public final void onClick(View view) {
        Navigator.open(comment.getUserInfo());
    }

    public OpenOwnerListener(CommentPost commentPost) {
        this.comment = commentPost;
    }
}
