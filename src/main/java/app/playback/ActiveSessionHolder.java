/*
 * Holds one shared group of timed content items plus two video snapshots, and finds the item whose
 * segment covers the present moment. getActiveSession compares the current epoch time in seconds
 * with each item's parsed segment start and end times.
 */
package app.playback;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.content.model.ContentItem;
import app.content.model.Video;
import app.ui.handlers.LabelUtils;

public class ActiveSessionHolder extends d.q.o_2<ActiveSessionHolder.SessionGroup> {

    public static final ActiveSessionHolder INSTANCE = new ActiveSessionHolder();

    /**
     * Five minutes, or 300000 ms; MinimumLongMapper raises any smaller value to this floor.
     */
    public static final long MIN_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5);

    public static class SessionGroup {
        public final List<ContentItem> sessions;

        public SessionGroup(List<ContentItem> list, Video video, Video video2) {
            this.sessions = list;
            this.startSnapshot = video;
            this.endSnapshot = video2;
        }

        public final Video endSnapshot;
        public final Video startSnapshot;
    }

    // the item whose segment contains the current time, if any
    public ContentItem getActiveSession() {
        List list = (List) h.a.s.g((SessionGroup) d()).e(ListFieldMapper.INSTANCE).i(null);
        if (list != null && !list.isEmpty()) {
            // Segment bounds are compared in epoch seconds, so the milliseconds are truncated
            // first; a bound that can't be parsed becomes 0, so an item with no end time never
            // matches.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().getTimeInMillis());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ContentItem contentItem = (ContentItem) it.next();
                long start = LabelUtils.parseLong(contentItem.getSegmentStartTime(), 0L);
                long end = LabelUtils.parseLong(contentItem.getSegmentEndTime(), 0L);
                // Start is inclusive and end exclusive: with start 100 and end 200, time 200 falls
                // outside. The first match in list order wins.
                if (seconds >= start && seconds < end) {
                    return contentItem;
                }
            }
        }
        return null;
    }
}
