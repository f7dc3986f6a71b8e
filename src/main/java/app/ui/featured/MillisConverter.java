/*
 * Mapping function that converts an Integer amount in its configured time unit to milliseconds,
 * e.g. 5 seconds to 5000.
 */
package app.ui.featured;

import java.util.concurrent.TimeUnit;

import h.a.i0.g_2;

public final class MillisConverter implements g_2 {
    public final TimeUnit timeUnit;

    public MillisConverter(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    @Override
    public final Object apply(Object o) {
        return timeUnit.toMillis(((Integer) o).intValue());
    }
}
