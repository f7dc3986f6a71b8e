/*
 * Predicate that passes a Long only when it is nonzero; a null value throws NullPointerException
 * on unboxing.
 */
package app.playback;

public final class NonZeroLongTest implements h.a.i0.n_2 {
    public static final NonZeroLongTest INSTANCE = new NonZeroLongTest();

    @Override // h.a.i0.n_2
    public final boolean a(Object obj) {
        Long value = (Long) obj;
        ActiveSessionHolder activeSessionHolder = ActiveSessionHolder.INSTANCE;
        return value.longValue() != 0;
    }
}
