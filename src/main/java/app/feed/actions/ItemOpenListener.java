/*
 * Click listener that forwards a tap on a video row, with the view and the row's item, to the
 * holder's item click listener.
 */
package app.feed.actions;

import android.view.View;

import app.content.model.ContentItem;
import app.feed.items.ItemAdapter;

import java.util.Objects;

public final class ItemOpenListener implements View.OnClickListener {
    public final VideoItem holder;
    public final ContentItem item;

    @Override
    public final void onClick(View view) {
        BaseHolder baseHolder = holder;
        ContentItem baseItem = item;

        // A null holder throws at click time. A null item or an absent click listener makes the
        // click do nothing.
        Objects.requireNonNull(baseHolder);
        if (baseItem != null) {
            ItemAdapter.ItemClickListener itemClickListener = baseHolder.actionListener;
            if (itemClickListener == null) {
                return;
            }
            itemClickListener.onItemClick(view, baseItem);
        }
    }

    public ItemOpenListener(VideoItem videoItem, ContentItem contentItem) {
        this.holder = videoItem;
        this.item = contentItem;
    }
}
