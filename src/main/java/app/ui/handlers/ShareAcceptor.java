/*
 * Opens the system share chooser with the post's share text, which the receiving PostViewHolder
 * builds as two parts joined by a newline.
 */
package app.ui.handlers;

import social.feed.Post;
import app.feed.actions.PostViewHolder;
import h.a.i0.d_2;

import java.util.Objects;

import timber.log.Timber;

public final class ShareAcceptor implements d_2 {
    public final Post context;

    public ShareAcceptor(Post post) {
        this.context = post;
    }

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        Post post = this.context;
        // The input must be a PostViewHolder; a null input passes both casts and then throws at
        // requireNonNull.
        PostViewHolder postViewHolder = (PostViewHolder) ((ItemMarker) obj);
        Objects.requireNonNull(postViewHolder);
        Timber.d("onShareByOther");
        ViewUtils.shareText(postViewHolder.itemView.getContext(), (String) postViewHolder.buildShareText(post).first + "\n" + (String) postViewHolder.buildShareText(post).second);
    }
}
