/*
 * Predicate on the playback service that holds when its current playback item is any stage other
 * than ADS_OP_VIDEO.
 */
package app.playback.ads;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class NotVideoAdPredicate implements h.a.i0.n_2 {

    public static final NotVideoAdPredicate INSTANCE = new NotVideoAdPredicate();

    @Override
    public final boolean a(Object it) {
        return ((PlaybackServiceImpl) it).getCurrentPlaybackItem() != PlaybackServiceImpl.PlaybackStage.ADS_OP_VIDEO;
    }
}
