/*
 * Click handler for one pager title: it wraps its position in a SelectionConsumer and runs it on
 * the value in owner.pagerItems.a, cast to PageSelectionListener, skipping the call when that
 * value is null; any other type makes the cast throw.
 */
package app.feed.items;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final PagerTitleAdapter owner;
    public final int position;
 
    @Override
    public final void onClick(View view) {
        SelectionConsumer consumer = new SelectionConsumer(owner, position);
        Object value = this.owner.pagerItems.a;
        if (value != null) {
            consumer.accept((PagerTitleAdapter.PageSelectionListener) value);
        }
    }

    public ItemClickListener(PagerTitleAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

}
