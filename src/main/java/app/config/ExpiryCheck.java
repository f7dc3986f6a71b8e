package app.config;

/**
 * True when the duration is longer than the limit it is given (milliseconds). A limit of 0 or
 * less means no limit.
 */
public final class ExpiryCheck implements h.a.i0.g_2 {

        public final long duration;

        public ExpiryCheck(long duration) {
            this.duration = duration;
        }

        @Override
        public final Object apply(Object o) {
            long limit = ((Number) o).longValue();
            return limit > 0 && duration > limit;
        }
    }
