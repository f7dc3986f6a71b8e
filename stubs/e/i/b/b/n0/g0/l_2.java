// Stand-in for ExoPlayer's HlsMediaSource under its obfuscated name e.i.b.b.n0.g0.l.
package e.i.b.b.n0.g0;

import android.net.Uri;

public final class l_2 extends e.i.b.b.n0.l_2 {
    public l_2(Uri manifestUri, d_2 dataSourceFactory, e_2 extractorFactory, e.i.b.b.n0.o_2 compositeSequenceableLoaderFactory,
            e.i.b.b.r0.r loadErrorHandlingPolicy, e.i.b.b.n0.g0.q.b playlistTracker, boolean allowChunklessPreparation,
            Object useSessionKeys, Object tag) {
        super(manifestUri, dataSourceFactory.dataSourceFactory, null, null);
    }
}
