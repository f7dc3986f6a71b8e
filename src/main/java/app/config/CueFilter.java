package app.config;

import e.e.k.cue.MediaCue;

/**
 * Passes each cue of a list being prepared on as the cue it is.
 */
public final class CueFilter implements h.a.i0.g_2 {

        public static final CueFilter INSTANCE = new CueFilter();

        @Override
        public final Object apply(Object o) {
            return (MediaCue) o;
        }
    }
