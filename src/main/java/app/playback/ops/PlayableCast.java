/*
 * Casts its input to Video and returns it; null passes through, and any other type throws.
 */
package app.playback.ops;

import app.content.model.Video;

import h.a.i0.g_2;

public final class PlayableCast implements g_2 {
    public static final PlayableCast INSTANCE = new PlayableCast();

    @Override
    public final Object apply(Object obj) {
        return (Video) obj;
    }
}
