/*
 * Callback that calls onComplete on a CompletionListener with the flag fixed at construction; any
 * other argument type fails the cast.
 */
package app.playback.handlers;

import h.a.i0.d_2;

public final class FlagSetter implements d_2 {
    public final boolean enabled;

    public FlagSetter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        boolean enabled = this.enabled;
        ((CompletionListener) obj).onComplete(enabled);
    }
}
