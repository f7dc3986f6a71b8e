/*
 * Hands its stored comment post to whichever ItemVisitor it receives, calling visitFirst with it.
 */
package app.ui.handlers;

import social.feed.CommentPost;

public final class DelegatingConsumer implements h.a.i0.d_2 {
    public final CommentPost target;

    /**
     * A non-ItemVisitor argument throws ClassCastException.
     */
    public final void accept(Object visitor) {
        CommentPost commentPost = this.target;
        ((ItemVisitor) visitor).visitFirst(commentPost);
    }

    public DelegatingConsumer(CommentPost commentPost) {
        this.target = commentPost;
    }
}
