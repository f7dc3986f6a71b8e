// Stand-in for ExoPlayer's MediaSource under its obfuscated name e.i.b.b.n0.l: the URI the stand-in player hands to MediaPlayer.
package e.i.b.b.n0;

import android.net.Uri;
import android.os.Handler;

public abstract class l_2 {
    public final Uri uri;
    public final e.i.b.b.r0.i_2.a dataSourceFactory;
    public Handler eventHandler;
    public Object eventListener;

    protected l_2(Uri uri, e.i.b.b.r0.i_2.a dataSourceFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /** addEventListener */
    public void a(Handler handler, Object eventListener) {
        this.eventHandler = handler;
        this.eventListener = eventListener;
    }
}
