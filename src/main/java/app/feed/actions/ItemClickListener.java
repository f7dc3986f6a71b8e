/*
 * Click listener that reports the item captured at construction to its InlineRowHolder through
 * notifyAction, passing the holder's row view rather than the clicked view.
 */
package app.feed.actions;

import android.view.View;

import app.content.model.ContentItem;

public final class ItemClickListener implements View.OnClickListener {
    public final InlineRowHolder $holder;
    public final ContentItem $item;

    public ItemClickListener(InlineRowHolder inlineRowHolder, ContentItem ContentItem) {
        this.$holder = inlineRowHolder;
        this.$item = ContentItem;
    }

    @Override
    public final void onClick(View view) {
        this.$holder.notifyAction(this.$holder.itemView, this.$item);
    }
}
