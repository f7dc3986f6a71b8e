package app.playback.ads;

import e.e.s.media.AudioItem;

import h.a.i0.d_2;

/**
 * Runs once the playback service is bound to a product offering: the offering is bound again,
 * now from the service's current cue, and binding starts the free-to-play countdown for the
 * video the service holds.
 */
public final class ProgressUpdateConsumer implements d_2 {

    public final ProductOfferingFragment fragment;

    public ProgressUpdateConsumer(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object service) {
        AudioItem playbackService = (AudioItem) service;
        fragment.reloadCue();
    }
}
