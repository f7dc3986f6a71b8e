/*
 * Accepts a Long only when it is greater than zero; zero is rejected and null fails on unboxing.
 */
package app.feed.actions;

/**
 * Filter accepting positive long values
 */
public final class PositiveLongFilter2 implements h.a.i0.n_2 {
    public static final PositiveLongFilter2 INSTANCE = new PositiveLongFilter2();
    @Override
    public final boolean a(Object o) {
        return (Long) o > 0;
    }
}
