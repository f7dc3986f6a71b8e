package app.config;

/**
 * Drops null entries from a cue list being prepared.
 */
public final class CueMapper implements h.a.i0.n_2 {

        public static final CueMapper INSTANCE = new CueMapper();

        @Override
        public final boolean a(Object o) {
            return o != null;
        }
    }
