/*
 * Maps a status string to true unless it equals "new"; null maps to true.
 */
package app.feed.actions;

import h.a.i0.g_2;

public final class NotNewMapper implements g_2<String, Boolean> {
    public static final NotNewMapper INSTANCE = new NotNewMapper();

    @Override
    public final Boolean apply(String str) {
        return Boolean.valueOf("new".equals(str) ^ true);
    }
}
