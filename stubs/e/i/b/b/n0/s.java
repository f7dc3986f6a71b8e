// Stand-in for ExoPlayer's ExtractorMediaSource (progressive files) under its obfuscated name e.i.b.b.n0.s.
package e.i.b.b.n0;

import android.net.Uri;
import android.os.Handler;

public final class s extends l_2 {
    public s(Uri uri, e.i.b.b.r0.i_2.a dataSourceFactory, e.i.b.b.j0.e_2 extractorsFactory,
            Handler eventHandler, Object eventListener) {
        super(uri, dataSourceFactory, eventHandler, eventListener);
    }
}
