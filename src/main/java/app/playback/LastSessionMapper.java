/*
 * Maps a list to its last element as a ContentItem. An empty list makes list.get(-1) throw
 * IndexOutOfBoundsException, so the list must be non-empty.
 */
package app.playback;

import java.util.List;

import app.content.model.ContentItem;

public final class LastSessionMapper implements h.a.i0.g_2 {
    public static final LastSessionMapper INSTANCE = new LastSessionMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        List list = (List) obj;
        ActiveSessionHolder activeSessionHolder = ActiveSessionHolder.INSTANCE;
        return (ContentItem) list.get(list.size() - 1);
    }
}
