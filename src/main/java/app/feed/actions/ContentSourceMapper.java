/*
 * Function bound to one ContentItem. apply ignores its argument and returns that item's
 * gamification observable.
 */
package app.feed.actions;

import app.content.model.ContentItem;

import h.a.i0.g_2;

public final class ContentSourceMapper implements g_2 {

    public final ContentItem item;

    public ContentSourceMapper(ContentItem item) {
        this.item = item;
    }

    @Override
    public final Object apply(Object obj) {
        return this.item.getGamificationObservable();
    }
}
