/*
 * Raises a long below five minutes in milliseconds to that floor: 120000 becomes 300000, while
 * 600000 is returned unchanged.
 */
package app.playback;

public final class MinimumLongMapper implements h.a.i0.g_2 {
    public static final MinimumLongMapper INSTANCE = new MinimumLongMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        Long value = (Long) obj;
        ActiveSessionHolder activeSessionHolder = ActiveSessionHolder.INSTANCE;
        long longValue = value;
        long minimum = ActiveSessionHolder.MIN_INTERVAL_MILLIS;
        return longValue >= minimum ? value.longValue() : minimum;
    }
}
