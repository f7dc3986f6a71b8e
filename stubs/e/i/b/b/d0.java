// Stand-in for ExoPlayer's SimpleExoPlayer under its obfuscated name e.i.b.b.d0 (the player the app builds).
package e.i.b.b;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class d0 extends SimpleExoPlayer {
    public d0(Context context, i_2 renderersFactory, e.i.b.b.p0.e_2 trackSelector, g_2 loadControl) {
        super(context, renderersFactory, trackSelector, loadControl);
    }
}
