/*
 * On click, passes the comment post to an ItemAcceptor built for this click, but only when the
 * stored h.a.s holds a non-null value in its field a, then dismisses the dialog.
 */
package app.ui.handlers;

import android.view.View;

import social.feed.CommentPost;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final CommentPost callback;

    public final h.a.s result;

    public final e.i.b.d.h.d_2 dialog;

    public final void onClick(View view) {
        h.a.s consumer = this.result;
        CommentPost delegatingConsumer = this.callback;
        d.b.c.p bottomDialog = this.dialog;
        // A new ItemAcceptor is built on each click, so no acceptor state carries over between
        // clicks.
        ItemAcceptor itemAcceptor = new ItemAcceptor(delegatingConsumer);
        Object obj = consumer.a;
        // With a null value the acceptor is skipped, but the dialog below is still dismissed.
        if (obj != null) {
            itemAcceptor.accept(obj);
        }
        bottomDialog.dismiss();
    }

    public DialogDismissClickListener(h.a.s value, CommentPost delegatingConsumer, e.i.b.d.h.d_2 sheetDialog) {
        this.result = value;
        this.callback = delegatingConsumer;
        this.dialog = sheetDialog;
    }
}
