/*
 * Callback that, given the playback service, wraps the cue supplied at construction in a
 * ContentPresenterConsumer. It passes the listener held in the service's playbackListeners to that
 * consumer, and does nothing when none is held.
 */
package app.playback.handlers;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import e.e.k.cue.MediaCue;
import app.playback.rx.ContentPresenterConsumer;

import h.a.i0.d_2;

import java.util.Objects;

import timber.log.Timber;

public final class ReferenceObjectHandler implements d_2 {
    public final MediaCue cueSource;

    public ReferenceObjectHandler(MediaCue mediaCue) {
        this.cueSource = mediaCue;
    }

    @Override
    public final void accept(Object obj) {
        MediaCue cue = this.cueSource;
        PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) obj;
        Objects.requireNonNull(playbackServiceImpl);
        Timber.d("onStartReferenceObject");
        h.a.s playbackListeners = playbackServiceImpl.playbackListeners;
        ContentPresenterConsumer consumer = new ContentPresenterConsumer(cue);
        // The holder is read at call time, so a listener registered after this handler was built
        // is still reached.
        Object listener = playbackListeners.a;
        if (listener != null) {
            consumer.accept(listener);
        }
    }
}
