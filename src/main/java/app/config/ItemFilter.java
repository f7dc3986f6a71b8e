/*
 * Keeps only the content items that ContentType.VIDEO matches, as a predicate for a stream of
 * items; everything else is dropped.
 */
package app.config;

import app.content.model.ContentItem;
import app.content.model.ContentType;

/**
 * Passes videos only.
 */
public final class ItemFilter implements h.a.i0.n_2<ContentItem> {

        public static final ItemFilter INSTANCE = new ItemFilter();

        @Override
        public final boolean a(ContentItem item) {
            return ContentType.VIDEO.matchesContent(item);
        }
    }
