/*
 * Returns a visibility code from a Boolean and the constructor flag: true with true gives 0, and
 * any other pair gives 8; a null input throws on unboxing.
 */
package app.playback2;

import h.a.i0.g_2;

public final class ToggleVisibilityMapper implements g_2 {
    public ToggleVisibilityMapper(boolean bool) {
        this.flag = bool;
    }

    public final boolean flag;

    @Override
    public final Object apply(Object obj) {
        Boolean bool = (Boolean) obj;
        // View.VISIBLE when shown and enabled, otherwise View.GONE
        return Integer.valueOf(bool.booleanValue() && this.flag ? 0 : 8);
    }
}
