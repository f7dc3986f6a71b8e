/*
 * Returns Boolean true for items that match neither the VIDEO nor the AUDIO content type.
 */
package app.navigation;

import app.content.model.ContentItem;

import app.content.model.ContentType;

import h.a.i0.g_2;

/**
 * Tests if an item is neither video nor audio
 */
public final class IsOtherMediaFunction implements g_2 {

    public static final IsOtherMediaFunction instance = new IsOtherMediaFunction();

    @Override
    public Object apply(Object content) {
        ContentItem item = (ContentItem) content;
        // When the VIDEO check matches, the AUDIO check is not run.
        return !ContentType.VIDEO.matches(item) && !ContentType.AUDIO.matches(item);
    }
}
