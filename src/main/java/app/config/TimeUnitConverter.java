package app.config;

import java.util.concurrent.TimeUnit;

/**
 * Converts a configured amount, read in the given unit, to milliseconds. The fraction of a unit
 * is kept, so 1.5 seconds gives 1500.
 */
public final class TimeUnitConverter implements h.a.i0.g_2 {

        public final TimeUnit unit;

        public TimeUnitConverter(TimeUnit unit) {
            this.unit = unit;
        }

        @Override
        public final Object apply(Object o) {
            return (long) (((Number) o).doubleValue() * unit.toMillis(1));
        }
    }
