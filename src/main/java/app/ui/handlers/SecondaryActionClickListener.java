/*
 * When clicked, creates a ShareMessageConsumer for the post, passes it the value in source's field
 * a provided that value is non-null, and then dismisses the dialog.
 */
package app.ui.handlers;

import android.view.View;

import social.feed.Post;
import d.b.c.p;
import e.i.b.d.h.d_2;
import h.a.s;

public final class SecondaryActionClickListener implements View.OnClickListener {
    public final Post dataSource;
    public final d_2 dialog;
    public final s source;

    public SecondaryActionClickListener(s observable, Post post, d_2 dialog) {
        this.source = observable;
        this.dataSource = post;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        s observable = this.source;
        Post post = this.dataSource;
        p pVar = this.dialog;
        ShareMessageConsumer shareMessageConsumer = new ShareMessageConsumer(post);
        Object t = observable.a;
        if (t != null) {
            shareMessageConsumer.accept(t);
        }
        // Dismissal does not depend on whether the consumer was called.
        pVar.dismiss();
    }
}
