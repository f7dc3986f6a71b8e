/*
 * Casts a Serializable, such as the key_video extra read by VideoIntentExtractor, to Video and
 * returns it.
 */
package app.playback.rx;

import app.content.model.Video;

import java.io.Serializable;

public final class ResultCaster implements h.a.i0.g_2 {
    public static final ResultCaster INSTANCE = new ResultCaster();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return (Video) ((Serializable) obj);
    }
}
