/*
 * Accepts any non-null object; a non-null object that is not a MediaCue makes the cast throw
 * ClassCastException.
 */
package app.config;

import e.e.k.cue.MediaCue;

public final class NonNullFilter implements h.a.i0.n_2 {

        public static final NonNullFilter INSTANCE = new NonNullFilter();

        @Override
        public final boolean a(Object o) {
            return (MediaCue) o != null;
        }
    }
