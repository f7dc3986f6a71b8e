/*
 * Clicking wraps the post in a fresh CopyLinkConsumer, gives it the value in source's field a when
 * that value is non-null, and dismisses the dialog afterwards.
 */
package app.ui.handlers;

import android.view.View;

import social.feed.Post;
import d.b.c.p;
import e.i.b.d.h.d_2;
import h.a.s;

public final class OtherActionClickListener implements View.OnClickListener {
    public final Post dataSource;
    public final d_2 dialog;
    public final s source;

    public OtherActionClickListener(s observable, Post post, d_2 dialog) {
        this.source = observable;
        this.dataSource = post;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        s observable = this.source;
        Post post = this.dataSource;
        p pVar = this.dialog;
        CopyLinkConsumer copyLinkConsumer = new CopyLinkConsumer(post);
        // When field a is null the consumer never runs, but the dialog is still dismissed.
        Object t = observable.a;
        if (t != null) {
            copyLinkConsumer.accept(t);
        }
        pVar.dismiss();
    }
}
