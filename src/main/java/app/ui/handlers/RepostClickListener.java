package app.ui.handlers;

import android.view.View;

import social.feed.Post;
import d.b.c.p;
import e.i.b.d.h.d_2;
import h.a.s;

/**
 * Runs a RePostConsumer for the post, then dismisses the dialog.
 */
public final class RepostClickListener implements View.OnClickListener {
    public final Post dataSource;
    public final d_2 dialog;
    public final s source;

    public RepostClickListener(s observable, Post post, d_2 dialog) {
        this.source = observable;
        this.dataSource = post;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        s observable = this.source;
        Post post = this.dataSource;
        p pVar = this.dialog;
        RePostConsumer rePostConsumer = new RePostConsumer(post);
        Object t = observable.a;
        // A null observable.a skips the repost only. Dismissing still follows on every click.
        if (t != null) {
            rePostConsumer.accept(t);
        }
        pVar.dismiss();
    }
}
