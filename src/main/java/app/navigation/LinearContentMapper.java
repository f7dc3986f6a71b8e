/*
 * Shared mapper turning a Video into a Boolean that is true when its type check for linear
 * succeeds.
 */
package app.navigation;

import app.content.model.Video;

import h.a.i0.g_2;

public final class LinearContentMapper implements g_2 {
    public static final LinearContentMapper INSTANCE = new LinearContentMapper();

    @Override
    public final Object apply(Object object) {
        Video video = (Video) object;
        return video.isVideoType("linear");
    }
}
