/*
 * Accepts a content item and does nothing with it; startFreeToPlay calls it instead of saving the
 * timestamp when an item is current.
 */
package app.playback;

import app.content.model.ContentItem;

public final class NoOpConsumer implements h.a.i0.d_2 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        ContentItem contentItem = (ContentItem) obj;
        FreeToPlayState freeToPlayState = FreeToPlayState.INSTANCE;
    }
}
