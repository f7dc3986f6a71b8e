/*
 * Returns its input cast to Video, throwing ClassCastException for anything else and returning
 * null unchanged.
 */
package app.navigation;

import app.content.model.Video;

import h.a.i0.g_2;

public final class ObjectToEpisodeFunction implements g_2 {

    public static final ObjectToEpisodeFunction instance = new ObjectToEpisodeFunction();

    @Override
    public Object apply(Object input) {
        return (Video) input;
    }
}
