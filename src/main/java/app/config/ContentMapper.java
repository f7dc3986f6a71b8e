package app.config;

import app.content.model.Video;

/**
 * Casts a content item that matched the video type to Video.
 */
public final class ContentMapper implements h.a.i0.g_2 {

        public static final ContentMapper INSTANCE = new ContentMapper();

        @Override
        public final Object apply(Object o) {
            return (Video) o;
        }
    }
