/*
 * Subtracts the fixed amount, widened to long, from the incoming Long: amount 3 and input 10 give
 * 7. A null input throws NullPointerException.
 */
package app.ui.handlers;

import h.a.i0.g_2;

public final class SubtractLongFunction implements g_2 {
    public final int amount;

    public SubtractLongFunction(int amount) {
        this.amount = amount;
    }

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        int amount = this.amount;
        Long l = (Long) obj;
        return Long.valueOf(l.longValue() - ((long) amount));
    }
}
