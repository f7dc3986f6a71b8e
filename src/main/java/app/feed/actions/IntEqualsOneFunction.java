/*
 * Maps an Integer to whether it equals one.
 */
package app.feed.actions;

import h.a.i0.g_2;

public final class IntEqualsOneFunction implements g_2<Integer, Boolean> {

    public static final IntEqualsOneFunction INSTANCE = new IntEqualsOneFunction();

    @Override
    public final Boolean apply(Integer number) {
        // Unboxes the argument, so a null input throws NullPointerException.
        return number == 1;
    }

}
