package app.config;

/**
 * Drops null entries from the flattened mid-roll cues.
 */
public final class HasCuesFilter implements h.a.i0.n_2 {

        public static final HasCuesFilter INSTANCE = new HasCuesFilter();

        @Override
        public final boolean a(Object o) {
            return o != null;
        }
    }
