/*
 * Callback that forwards the int fixed at construction to updateCountdown on the given
 * PlaybackServiceImpl; any other argument type fails the cast.
 */
package app.playback.handlers;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.i0.d_2;

public final class PlaybackIntCommand implements d_2 {
    public final int value;

    public PlaybackIntCommand(int i) {
        this.value = i;
    }

    @Override
    public final void accept(Object obj) {
        ((PlaybackServiceImpl) obj).updateCountdown(this.value);
    }
}
