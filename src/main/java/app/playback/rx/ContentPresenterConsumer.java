/*
 * Reports the first item of the bound MediaCue to a PlaybackServiceImpl.PlaybackListener through
 * onItemLoaded, and does nothing when the cue has no items.
 */
package app.playback.rx;

import app.content.model.ContentItem;
import e.e.k.cue.MediaCue;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class ContentPresenterConsumer implements h.a.i0.d_2 {
    public final MediaCue f$0;

    public ContentPresenterConsumer(MediaCue mediaCue) {
        this.f$0 = mediaCue;
    }

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        MediaCue mediaCue = this.f$0;
        PlaybackServiceImpl.PlaybackListener playbackListener = (PlaybackServiceImpl.PlaybackListener) obj;
        if (!mediaCue.getItems().isEmpty()) {
            // Only element 0 is used, cast to ContentItem; later items are ignored.
            playbackListener.onItemLoaded((ContentItem) mediaCue.getItems().get(0));
        }
    }
}
