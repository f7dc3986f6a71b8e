// Stand-in for ExoPlayer's SsMediaSource (Smooth Streaming) under its obfuscated name e.i.b.b.n0.h0.e.
package e.i.b.b.n0.h0;

import android.net.Uri;
import android.os.Handler;

public final class e_2 extends e.i.b.b.n0.l_2 {
    public final e.i.b.b.n0.h0.b.a chunkSourceFactory;

    public e_2(Uri manifestUri, e.i.b.b.r0.i_2.a manifestDataSourceFactory, e.i.b.b.n0.h0.b.a chunkSourceFactory,
            Handler eventHandler, Object eventListener) {
        super(manifestUri, manifestDataSourceFactory, eventHandler, eventListener);
        this.chunkSourceFactory = chunkSourceFactory;
    }
}
