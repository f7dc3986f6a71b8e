/*
 * Shared mapper from a Video to whether isVideoType reports it as linear, returned as a boxed
 * Boolean.
 */
package app.navigation;

import app.content.model.Video;

import h.a.i0.g_2;

public final class LinearVideoMapper implements g_2 {
    public static final LinearVideoMapper INSTANCE = new LinearVideoMapper();

    @Override
    public final Object apply(Object object) {
        Video video = (Video) object;
        return video.isVideoType("linear");
    }
}
