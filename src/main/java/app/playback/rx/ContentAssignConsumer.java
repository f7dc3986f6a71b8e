/*
 * Casts each received object to Video and makes it the bound PlaybackServiceImpl's current video
 * through setCurrentVideo; a non-Video input fails the cast.
 */
package app.playback.rx;

import app.content.model.Video;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class ContentAssignConsumer implements h.a.i0.d_2 {
    public final PlaybackServiceImpl f$0;

    public ContentAssignConsumer(PlaybackServiceImpl playbackServiceImpl) {
        this.f$0 = playbackServiceImpl;
    }

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        this.f$0.setCurrentVideo((Video) obj);
    }
}
