/*
 * Maps a Video to the result of isVideoType("linear"), telling whether it has the linear video
 * type.
 */
package app.playback.rx;

import app.content.model.Video;

public final class LinearContentMapper implements h.a.i0.g_2 {
    public static final LinearContentMapper INSTANCE = new LinearContentMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return ((Video) obj).isVideoType("linear");
    }
}
