/*
 * Opens an SMS composer with a post's share text, using the received view holder for both the
 * Context and the text.
 */
package app.ui.handlers;

import app.feed.actions.PostViewHolder;

import java.util.Objects;

import timber.log.Timber;
import social.feed.Post;

public final class ShareMessageConsumer implements h.a.i0.d_2 {
    public final Post callback;

    public final void accept(Object obj) {
        Post shareMessageConsumer = this.callback;
        PostViewHolder holder = (PostViewHolder) obj;
        Objects.requireNonNull(holder);
        Timber.d("onShareByMessage");
        // buildShareText is called twice; the message is its a_4 part, a newline, then its b part.
        ViewUtils.sendSms(holder.c.getContext(), ((String) holder.buildShareText(shareMessageConsumer).a_4) + "\n" + ((String) holder.buildShareText(shareMessageConsumer).b));
    }

    public ShareMessageConsumer(Post post) {
        this.callback = post;
    }
}
