package app.config;

import java.util.List;

/**
 * Maps the items of a reply to the first of them, or to nothing when there are none.
 */
public final class PostItemMapper implements h.a.i0.g_2 {

        public static final PostItemMapper INSTANCE = new PostItemMapper();

        @Override
        public final Object apply(Object o) {
            List<?> items = (List<?>) o;
            return items.isEmpty() ? null : items.get(0);
        }
    }
