/*
 * Click handler for a post. It posts a PostEvent for the post through Navigator, but only when a
 * session exists and the post's permissions contain "SPC". Each failed check shows its own toast
 * instead.
 */
package app.feed.actions;

import android.view.View;

import com.giant.babyeinstein.R;

import com.prinorix.config.navigation.Navigator;
import app.config.events.post.PostEvent;
import app.config2.DialogUtils;
import app.playback.SessionState;
import social.feed.Post;

public final class PermissionClickListener implements View.OnClickListener {

    public final PostViewHolder holder;
    public final Post post;

    public PermissionClickListener(PostViewHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        PostViewHolder rowLayout = this.holder;
        Post post = this.post;

        // The session check comes first, so a logged-out user sees the login toast whatever the
        // post's permissions are.
        if(!SessionState.hasCurrentSession()) {
            DialogUtils.showToast(rowLayout.itemView.getContext(), R.string.comment_login);
        } else if(!post.getPermissions().contains("SPC")) {
            DialogUtils.showToast(rowLayout.itemView.getContext(), R.string.comment_no_permission);
        } else {
            Navigator.post(new PostEvent(post));
        }
    }
}
