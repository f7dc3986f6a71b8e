// Stand-in for ExoPlayer's DefaultRenderersFactory under its obfuscated name e.i.b.b.i; keeps the DRM session manager it is given.
package e.i.b.b;

import android.content.Context;

public class i_2 {
    public final Context context;
    public final e.i.b.b.i0.l_2<e.i.b.b.i0.p> drmSessionManager;

    public i_2(Context context) {
        this(context, null);
    }

    public i_2(Context context, e.i.b.b.i0.l_2<e.i.b.b.i0.p> drmSessionManager) {
        this.context = context;
        this.drmSessionManager = drmSessionManager;
    }
}
