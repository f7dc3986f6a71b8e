package app.ui.handlers;

import app.feed.actions.PostViewHolder;
import java.util.Objects;
import timber.log.Timber;
import social.feed.Post;

public final class PostActionConsumer implements h.a.i0.d_2 {
    public final Post post;

    /**
     * Shares the post by email: the share text's first part is the subject, its second the body.
     * A null holder throws before anything is logged.
     */
    public final void accept(Object obj) {
        Post post = this.post;
        PostViewHolder holder = (PostViewHolder) obj;
        Objects.requireNonNull(holder);
        Timber.d("onShareByEmail");
        d.i.k.b<String, String> shareText = holder.buildShareText(post);
        ViewUtils.sendEmail(holder.c.getContext(), shareText.a_4, shareText.b);
    }

    public PostActionConsumer(Post post) {
        this.post = post;
    }
}
