package app.config;

/**
 * Passes the bucket keys at or after the bucket it was made with.
 */
public final class MidRollWindowFilter implements h.a.i0.n_2 {

        public final long bucket;

        public MidRollWindowFilter(long bucket) {
            this.bucket = bucket;
        }

        @Override
        public final boolean a(Object o) {
            return ((Long) o).longValue() >= bucket;
        }
    }
