package app.util;

import android.content.Context;

/**
 * Builds the app's ExoPlayer instances.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /**
     * A new player from the given renderers factory, track selector and load control.
     */
    public static e.i.b.b.d0 createPlayer(Context context, e.i.b.b.i_2 renderersFactory,
                                          e.i.b.b.p0.e_2 trackSelector, e.i.b.b.g_2 loadControl) {
        return new e.i.b.b.d0(context, renderersFactory, trackSelector, loadControl);
    }
}
