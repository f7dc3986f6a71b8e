/*
 * Maps a String to a boxed Integer through LabelUtils.parseInt, passing 0 as its second argument;
 * non-String input throws ClassCastException.
 */
package app.ui.handlers;

import h.a.i0.g_2;

public final class AltParseFunction implements g_2 {
    public static final AltParseFunction INSTANCE = new AltParseFunction();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return Integer.valueOf(LabelUtils.parseInt((String) obj, 0));
    }
}
