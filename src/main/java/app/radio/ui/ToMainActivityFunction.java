/*
 * Casts its argument to CODESMainActivity and returns it. Another type throws ClassCastException,
 * while null passes through unchanged.
 */
package app.radio.ui;

import com.prinorix.ui.CODESMainActivity;

public final class ToMainActivityFunction implements h.a.i0.g_2 {
    public static final ToMainActivityFunction INSTANCE = new ToMainActivityFunction();

    @Override
    public final Object apply(Object obj) {
        return (CODESMainActivity) obj;
    }
}
