/*
 * Writes the parentId given at construction onto each ContentItem it receives, then returns that
 * same item, so every item gets the same parent.
 */
package app.playback.ops;

import app.content.model.ContentItem;

import h.a.i0.g_2;

public final class ItemTextSetter implements g_2 {
    public final String parentId;

    public ItemTextSetter(String str) {
        this.parentId = str;
    }

    @Override
    public final Object apply(Object obj) {
        ContentItem contentItem = (ContentItem) obj;
        contentItem.setParentId(this.parentId);
        return contentItem;
    }
}
