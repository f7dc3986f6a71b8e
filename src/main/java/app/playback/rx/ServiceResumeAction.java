/*
 * Calls onCompletedListener on each PlaybackServiceImpl.PlaybackListener it receives; the shared
 * INSTANCE keeps no state of its own.
 */
package app.playback.rx;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class ServiceResumeAction implements h.a.i0.d_2 {
    public static final ServiceResumeAction INSTANCE = new ServiceResumeAction();

    @Override // h.a.i0.d_2
    public final void accept(Object obj) {
        ((PlaybackServiceImpl.PlaybackListener) obj).onCompletedListener();
    }
}
