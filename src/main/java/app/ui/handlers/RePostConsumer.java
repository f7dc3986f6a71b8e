/*
 * Starts a repost of its stored post by posting a RePostRequest through Navigator when it receives
 * a post view holder.
 */
package app.ui.handlers;

import com.prinorix.config.navigation.Navigator;
import app.config.events.requests.RePostRequest;
import app.feed.actions.PostViewHolder;

import java.util.Objects;

import timber.log.Timber;
import social.feed.Post;

public final class RePostConsumer implements h.a.i0.d_2 {
    public final Post callback;

    public final void accept(Object obj) {
        Post post = this.callback;
        // The holder is only checked for null and cast; apart from that it is not used, and the
        // request carries only the stored post.
        Objects.requireNonNull((PostViewHolder) obj);
        Timber.d("onRePost");
        Navigator.post(new RePostRequest(post));
    }

    public RePostConsumer(Post post) {
        this.callback = post;
    }
}
