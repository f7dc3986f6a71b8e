/*
 * Picks which snapshot of an ActiveSessionHolder.SessionGroup a PagePlayerFragment shows, reading
 * the fragment's position at each call. In the three-page layout, position 0 is the only
 * non-playback page that gets endSnapshot.
 */
package app.playback.header;

import app.playback.ActiveSessionHolder;

public final class SourceSelector implements h.a.i0.g_2 {
    public final PagePlayerFragment fragment;

    public SourceSelector(PagePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        PagePlayerFragment fragment = this.fragment;
        ActiveSessionHolder.SessionGroup group = (ActiveSessionHolder.SessionGroup) obj;
        // Page 2 shows the start snapshot, the other pages the end snapshot
        return fragment.position == 2 ? group.startSnapshot : group.endSnapshot;
    }
}
