package app.config.links;

/**
 * Passes pending entries that are links (text), not items.
 */
public final class ContentFilters implements h.a.i0.n_2<Object> {

        public static final ContentFilters INSTANCE = new ContentFilters();

        @Override
        public final boolean a(Object o) {
            return o instanceof String;
        }
    }
