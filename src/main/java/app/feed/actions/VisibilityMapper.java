/*
 * Shared function mapping a Boolean to an Integer visibility: true gives 0 (VISIBLE) and false
 * gives 8 (GONE).
 */
package app.feed.actions;

import h.a.i0.g_2;

public final class VisibilityMapper implements g_2 {

    public static final VisibilityMapper INSTANCE = new VisibilityMapper();

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((Boolean) obj).booleanValue() ? 0 : 8);
    }
}
