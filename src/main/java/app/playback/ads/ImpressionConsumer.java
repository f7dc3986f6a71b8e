/*
 * Sends an "impression" event to the PlaybackServiceImpl it receives and then stops that service's
 * timer; any other argument type fails the cast.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.i0.d_2;

public final class ImpressionConsumer implements d_2 {
    public static final ImpressionConsumer INSTANCE = new ImpressionConsumer();

    @Override
    public final void accept(Object value) {
        int baseDefault = BaseAdsFragment.BASE_DEFAULT;
        PlaybackServiceImpl service = (PlaybackServiceImpl) value;
        service.sendEvent("impression");
        service.stopTimer();
    }
}
