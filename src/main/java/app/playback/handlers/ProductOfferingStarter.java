/*
 * Consumer that moves the playback service into the product-offering stage: it casts the listener
 * to PlaybackServiceImpl (any other AdsListener throws ClassCastException), pauses the content
 * player only when one exists and is playing, then updates the playback item to PRODUCT_OFFERING.
 */
package app.playback.handlers;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.playback.rx.PlaybackController;

import timber.log.Timber;

public final class ProductOfferingStarter implements h.a.i0.d_2<AdsManager.AdsListener> {
    public static final ProductOfferingStarter INSTANCE = new ProductOfferingStarter();

    @Override public final void accept(AdsManager.AdsListener listener) {
        PlaybackServiceImpl service = (PlaybackServiceImpl) listener;
        Timber.d("onStartProductOffering");
        PlaybackController contentPlayer = service.player;
        if (contentPlayer != null && contentPlayer.isPlaying()) {
            service.player.pausePlayback();
        }
        service.updatePlaybackItem(PlaybackServiceImpl.PlaybackStage.PRODUCT_OFFERING);
    }
}
