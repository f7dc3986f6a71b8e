/*
 * On a click, wraps the post in a new PostActionConsumer, hands it the value held in source's
 * field a when that value is non-null, and then dismisses the dialog.
 */
package app.ui.handlers;

import android.view.View;

import social.feed.Post;
import d.b.c.p;
import e.i.b.d.h.d_2;
import h.a.s;

public final class ActionClickListener implements View.OnClickListener {
    public final Post dataSource;
    public final d_2 dialog;
    public final s source;

    public ActionClickListener(s observable, Post post, d_2 dialog) {
        this.source = observable;
        this.dataSource = post;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        s observable = this.source;
        Post post = this.dataSource;
        p pVar = this.dialog;
        PostActionConsumer postActionConsumer = new PostActionConsumer(post);
        Object t = observable.a;
        if (t != null) {
            postActionConsumer.accept(t);
        }
        // Dismissal runs on every click, including when field a is null and no consumer is called.
        pVar.dismiss();
    }
}
