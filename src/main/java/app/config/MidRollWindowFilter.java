package app.config;

/**
 * Passes the bucket keys at or before the bucket it was made with: the mid-rolls the position has
 * already reached (a video opened or resumed past them).
 */
public final class MidRollWindowFilter implements h.a.i0.n_2 {

        public final long bucket;

        public MidRollWindowFilter(long bucket) {
            this.bucket = bucket;
        }

        @Override
        public final boolean a(Object o) {
            return ((Long) o).longValue() <= bucket;
        }
    }
