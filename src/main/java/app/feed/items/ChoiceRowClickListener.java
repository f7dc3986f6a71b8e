/*
 * Click handler that hands the content item it was built with to the row's listener through
 * onChoice; the listener is read at click time, and clicks are dropped while it is null.
 */
package app.feed.items;

import android.view.View;

import app.content.model.ContentItem;

public final class ChoiceRowClickListener implements View.OnClickListener {
    public final ChoiceRows.ChoiceRow row;
    public final ContentItem item;

    public ChoiceRowClickListener(ChoiceRows.ChoiceRow row, ContentItem item) {
        this.row = row;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (row.listener != null) {
            row.listener.onChoice(item);
        }
    }

}
