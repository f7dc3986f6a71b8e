/*
 * Accepts a cue only when it is not disabled and its duration is nonzero; an enabled cue of
 * duration 0 is rejected.
 */
package app.config;

import e.e.k.cue.MediaCue;

public final class NonEmptyFilter implements h.a.i0.n_2 {

        public static final NonEmptyFilter INSTANCE = new NonEmptyFilter();

        @Override
        public final boolean a(Object o) {
            MediaCue item = (MediaCue) o;
            return !(item.isDisabled() || item.getDuration() == 0);
        }
    }
