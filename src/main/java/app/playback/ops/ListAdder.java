/*
 * Appends each received Video to the items list of the adapter given at construction; nothing here
 * notifies or refreshes that adapter.
 */
package app.playback.ops;

import app.content.model.Video;
import app.feed.items.BaseFeedAdapter;

import h.a.i0.d_2;

public final class ListAdder implements d_2 {
    public final BaseFeedAdapter adapter;

    public ListAdder(BaseFeedAdapter baseFeedAdapter) {
        this.adapter = baseFeedAdapter;
    }

    @Override
    public final void accept(Object obj) {
        this.adapter.items.add((Video) obj);
    }
}
