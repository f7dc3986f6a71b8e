/*
 * Click handler for one share-sheet row: it builds a ShareActionConsumer for the row's item and
 * position and runs it on the listener in the owner adapter's subject.a, doing nothing when that
 * is null.
 */
package app.feed.items;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final ShareSheetAdapter owner;
    public final ShareSheetAdapter.ShareItem item;
    public final int position;

    public ShareClickListener(ShareSheetAdapter owner, ShareSheetAdapter.ShareItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ShareActionConsumer consumer = new ShareActionConsumer(item, position);
        // The listener is read from the adapter at click time rather than kept in this handler.
        ShareSheetAdapter.ShareListener listener = owner.subject.a;
        if (listener != null) {
            consumer.accept(listener);
        }
    }

}
