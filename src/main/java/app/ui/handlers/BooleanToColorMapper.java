/*
 * Maps a Boolean to a hex color string: true gives "#000" and false gives "#fff".
 */
package app.ui.handlers;

public final class BooleanToColorMapper implements h.a.i0.g_2 {
    public static final BooleanToColorMapper INSTANCE = new BooleanToColorMapper();

    public final Object apply(Object flag) {
        // A null input throws NullPointerException when unboxed.
        if (((Boolean) flag).booleanValue()) {
            return "#000";
        }
        return "#fff";
    }
}
