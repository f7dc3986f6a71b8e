/*
 * Callback that, given the playback service, builds a chain over the items of the cue supplied at
 * construction. It passes in a CUE_PACKAGE_REQUEST matcher, then CueItemCaster, and finally a
 * CueLogConsumer bound to that same service.
 */
package app.playback.handlers;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.content.model.ContentItem;
import app.content.model.ContentType;
import e.e.k.cue.MediaCue;
import app.playback.rx.CueItemCaster;
import app.playback.rx.CueLogConsumer;

import h.a.j0.c2;
import h.a.j0.o2;
import h.a.i0.d_2;

import java.util.Objects;

import timber.log.Timber;

public final class CueRequestHandler implements d_2 {
    public final MediaCue cueSource;

    public CueRequestHandler(MediaCue mediaCue) {
        this.cueSource = mediaCue;
    }

    @Override
    public final void accept(Object obj) {
        MediaCue mediaCue = cueSource;
        // The cast throws ClassCastException for anything but a PlaybackServiceImpl, and
        // requireNonNull then rejects null, since a null passes the cast.
        PlaybackServiceImpl playbackServiceImpl = (PlaybackServiceImpl) obj;
        Objects.requireNonNull(playbackServiceImpl);
        Timber.d("onStartLog");
        o2 items = e.p.a.a.i_2.F0(mediaCue.getItems());
        ContentType cuePackageRequest = ContentType.CUE_PACKAGE_REQUEST;
        // Predicate that is true when the CUE_PACKAGE_REQUEST type matches an item; it captures
        // the constant once rather than reading it per item.
        h.a.i0.n_2 filter = (h.a.i0.n_2<ContentItem>) item -> cuePackageRequest.matches(item);
        ((c2) ((c2) ((c2) items)
                .a(filter))
                .D(CueItemCaster.INSTANCE))
                .b(new CueLogConsumer(playbackServiceImpl));
    }
}
