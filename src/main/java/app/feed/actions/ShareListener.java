/*
 * Click listener that starts sharing a comment, using the holder's view context and passing the
 * holder along as the last argument.
 */
package app.feed.actions;

import android.view.View;

import app.config2.DialogUtils;
import social.feed.CommentPost;

public final class ShareListener implements View.OnClickListener {
    public final CommentItem holder;
    public final CommentPost item;

    @Override
    public final void onClick(View view) {
        CommentItem commentItem = holder;
        CommentPost commentPost = item;

        DialogUtils.share(commentItem.itemView.getContext(), commentPost, h.a.s.g(commentItem));
    }

    public ShareListener(CommentItem commentItem, CommentPost commentPost) {
        this.holder = commentItem;
        this.item = commentPost;
    }
}
