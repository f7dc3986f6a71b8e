/*
 * Calls onLoadingChanged on each PlaybackServiceImpl.PlaybackListener it receives; the shared
 * INSTANCE keeps no state of its own.
 */
package app.playback.rx;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class ServiceStopAction implements h.a.i0.d_2 {
    public static final ServiceStopAction INSTANCE = new ServiceStopAction();

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        ((PlaybackServiceImpl.PlaybackListener) obj).onLoadingChanged();
    }
}
