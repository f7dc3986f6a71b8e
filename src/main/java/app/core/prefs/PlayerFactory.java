package app.core.prefs;

import android.content.Context;

/**
 * Builds the ExoPlayer instances of the app (the library's newSimpleInstance).
 */
public final class PlayerFactory {
    public static e.i.b.b.d0 createPlayer(Context context, e.i.b.b.i_2 renderersFactory,
            e.i.b.b.p0.e_2 trackSelector, e.i.b.b.g_2 loadControl) {
        return new e.i.b.b.d0(context, renderersFactory, trackSelector, loadControl);
    }
}
