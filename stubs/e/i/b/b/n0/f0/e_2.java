// Stand-in for ExoPlayer's DashMediaSource under its obfuscated name e.i.b.b.n0.f0.e.
package e.i.b.b.n0.f0;

import android.net.Uri;
import android.os.Handler;

public final class e_2 extends e.i.b.b.n0.l_2 {
    public final h_2.a chunkSourceFactory;

    public e_2(Uri manifestUri, e.i.b.b.r0.i_2.a manifestDataSourceFactory, h_2.a chunkSourceFactory,
            Handler eventHandler, Object eventListener) {
        super(manifestUri, manifestDataSourceFactory, eventHandler, eventListener);
        // The factory is only kept; this class builds no chunk sources from it.
        this.chunkSourceFactory = chunkSourceFactory;
    }
}
