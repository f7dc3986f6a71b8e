/*
 * Passes a Size only when its width is above zero; height is not checked, so a size of 100 by 0
 * passes.
 */
package app.playback2;

import app.ui.handlers.Size;

import h.a.i0.n_2;

public final class IsPositiveCount implements n_2 {
    @Override
    public final boolean a(Object obj) {
        return ((Size) obj).width > 0;
    }

    public static final IsPositiveCount INSTANCE = new IsPositiveCount();
}
