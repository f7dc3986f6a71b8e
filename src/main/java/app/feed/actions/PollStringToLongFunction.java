/*
 * Converts a String to a Long with LabelUtils.parseLong, passing 0L as its second argument,
 * through one shared instance.
 */
package app.feed.actions;

import app.ui.handlers.LabelUtils;

import h.a.i0.g_2;

public final class PollStringToLongFunction implements g_2<String, Long> {

    public static final PollStringToLongFunction INSTANCE = new PollStringToLongFunction();

    @Override
    public final Long apply(String value) {
        return LabelUtils.parseLong(value, 0L);
    }

}
