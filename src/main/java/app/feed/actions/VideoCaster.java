/*
 * Function bound to one ContentItem. apply ignores its argument and returns the item cast to
 * Video, throwing if it is not one.
 */
package app.feed.actions;

import app.content.model.ContentItem;
import app.content.model.Video;

import h.a.i0.g_2;

public final class VideoCaster implements g_2 {

    public final ContentItem item;

    public VideoCaster(ContentItem item) {
        this.item = item;
    }

    @Override
    public final Object apply(Object obj) {
        return (Video) this.item;
    }
}
