/*
 * On click, builds a RePostConsumer for the stored post and runs it on the value in the stored
 * h.a.s field a when that value is non-null, then dismisses the dialog.
 */
package app.ui.handlers;

import android.view.View;

import social.feed.Post;

public final class ValueDismissClickListener implements View.OnClickListener {
    public final Post callback;

    public final h.a.s value;

    public final e.i.b.d.h.d_2 dialog;

    public final void onClick(View view) {
        h.a.s optional = this.value;
        Post rePostConsumer = this.callback;
        d.b.c.p appDialog = this.dialog;
        RePostConsumer consumer = new RePostConsumer(rePostConsumer);
        // A null value skips the repost; a value that is not a PostViewHolder throws
        // ClassCastException inside RePostConsumer.
        Object obj = optional.a;
        if (obj != null) {
            consumer.accept(obj);
        }
        // Reached only if the repost step did not throw; otherwise the dialog stays open.
        appDialog.dismiss();
    }

    public ValueDismissClickListener(h.a.s optional, Post rePostConsumer, e.i.b.d.h.d_2 sheetDialog) {
        this.value = optional;
        this.callback = rePostConsumer;
        this.dialog = sheetDialog;
    }
}
