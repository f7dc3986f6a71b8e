/*
 * Passes the stored CommentPost to visitSecond of the ItemVisitor it receives; any other argument
 * type throws ClassCastException.
 */
package app.ui.handlers;

import social.feed.CommentPost;
import h.a.i0.d_2;

public final class ItemAcceptor implements d_2 {
    public final CommentPost item;

    public ItemAcceptor(CommentPost commentPost) {
        this.item = commentPost;
    }

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        CommentPost commentPost = this.item;
        ((ItemVisitor) obj).visitSecond(commentPost);
    }
}
