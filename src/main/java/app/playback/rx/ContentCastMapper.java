/*
 * Casts a ContentItem to InteractionCue and returns the same object, throwing ClassCastException
 * unless the item is also an InteractionCue.
 */
package app.playback.rx;

import app.content.model.ContentItem;
import e.e.k.cue.InteractionCue;

public final class ContentCastMapper implements h.a.i0.g_2 {
    public static final ContentCastMapper INSTANCE = new ContentCastMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return (InteractionCue) ((ContentItem) obj);
    }
}
