package app.config;

import app.content.model.ContentItem;

/**
 * Maps the current playback item to the content item it is.
 */
public final class SessionItemMapper implements h.a.i0.g_2<ContentItem, ContentItem> {

        public static final SessionItemMapper INSTANCE = new SessionItemMapper();

        @Override
        public final ContentItem apply(ContentItem item) {
            return item;
        }
    }
