/*
 * Maps a content item to its segment end time as a long; LabelUtils.parseLong is given 0 as its
 * default, which covers a missing or unreadable end time.
 */
package app.playback;

import app.content.model.ContentItem;
import app.ui.handlers.LabelUtils;

public final class EndTimeMapper implements h.a.i0.g_2 {
    public static final EndTimeMapper INSTANCE = new EndTimeMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        ContentItem contentItem = (ContentItem) obj;
        ActiveSessionHolder activeSessionHolder = ActiveSessionHolder.INSTANCE;
        return LabelUtils.parseLong(contentItem.getSegmentEndTime(), 0L);
    }
}
