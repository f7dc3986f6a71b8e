/*
 * Casts its input to a String and parses it with LabelUtils.parseInt, passing 0 as the second
 * argument.
 */
package app.permission;

import app.ui.handlers.LabelUtils;

import h.a.i0.g_2;

public final class ContentIdMapper implements g_2 {
    public static final ContentIdMapper INSTANCE = new ContentIdMapper();

    @Override
    public final Object apply(Object value) {
        return LabelUtils.parseInt((String) value, 0);
    }
}
