/*
 * Casts each received object to Video and turns its autoplay on; any other type throws
 * ClassCastException.
 */
package app.playback.ops;

import app.content.model.Video;

import h.a.i0.d_2;

public final class EnablePlayableConsumer implements d_2 {
    public static final EnablePlayableConsumer INSTANCE = new EnablePlayableConsumer();

    @Override
    public final void accept(Object obj) {
        ((Video) obj).setAutoplay(true);
    }
}
