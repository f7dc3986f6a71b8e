/*
 * On a click, builds a DelegatingConsumer around the comment post, feeds it the value in source's
 * field a only if that value is non-null, then dismisses the dialog.
 */
package app.ui.handlers;

import android.view.View;

import social.feed.CommentPost;
import d.b.c.p;
import e.i.b.d.h.d_2;
import h.a.s;

public final class MediaActionClickListener implements View.OnClickListener {
    public final CommentPost item;
    public final d_2 dialog;
    public final s source;

    public MediaActionClickListener(s observable, CommentPost commentPost, d_2 dialog) {
        this.source = observable;
        this.item = commentPost;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        s observable = this.source;
        CommentPost commentPost = this.item;
        p pVar = this.dialog;
        DelegatingConsumer delegatingConsumer = new DelegatingConsumer(commentPost);
        Object t = observable.a;
        if (t != null) {
            delegatingConsumer.accept(t);
        }
        // The dialog is dismissed whether or not the consumer ran.
        pVar.dismiss();
    }
}
