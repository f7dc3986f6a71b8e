package app.config;

import app.content.model.Video;

/**
 * Casts the first video item of a section to Video.
 */
public final class VideoMapper implements h.a.i0.g_2 {

        public static final VideoMapper INSTANCE = new VideoMapper();

        @Override
        public final Object apply(Object o) {
            return (Video) o;
        }
    }
