/*
 * Converts a String to a boxed Long via LabelUtils.parseLong, passing 0L as its second argument.
 */
package app.ui.handlers;

import h.a.i0.g_2;

public final class ParseLongFunction implements g_2 {
    public static final ParseLongFunction INSTANCE = new ParseLongFunction();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return Long.valueOf(LabelUtils.parseLong((String) obj, 0L));
    }
}
