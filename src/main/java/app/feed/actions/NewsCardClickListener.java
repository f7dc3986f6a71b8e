/*
 * Click handler for a news card. It forwards the clicked view and the held item to the card's
 * actionListener, reads that listener at click time, and ignores the click when either the item or
 * the listener is null.
 */
package app.feed.actions;

import android.view.View;

import app.content.model.ContentItem;

public final class NewsCardClickListener implements View.OnClickListener {

    public final VideoNewsCard listener;
    public final ContentItem item;

    public NewsCardClickListener(VideoNewsCard presenter, ContentItem item) {
        this.listener = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        InlineRowHolder holder = listener;
        ContentItem item = this.item;
        if (null != item && null != holder.actionListener) {
            holder.actionListener.onItemClick(v, item);
        }
    }
}
