// Stand-in for ExoPlayer's com.google.android.exoplayer2.drm.DefaultDrmSessionManager: keeps the scheme, the media DRM and the license callback it is built with.
package com.google.android.exoplayer2.drm;

import android.os.Handler;

import java.util.HashMap;
import java.util.UUID;

public class DefaultDrmSessionManager<T extends e.i.b.b.i0.p> implements e.i.b.b.i0.l_2<T> {
    public final UUID uuid;
    public final e.i.b.b.i0.q mediaDrm;
    public final e.i.b.b.i0.r callback;
    public final HashMap<String, String> optionalKeyRequestParameters;
    public final Handler eventHandler;
    public final Object eventListener;

    /**
     * Only stores its arguments; ExoPlayer's constructor also registers the event listener and
     * listens to the media DRM.
     */
    public DefaultDrmSessionManager(UUID uuid, e.i.b.b.i0.q mediaDrm, e.i.b.b.i0.r callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler, Object eventListener) {
        this.uuid = uuid;
        this.mediaDrm = mediaDrm;
        this.callback = callback;
        this.optionalKeyRequestParameters = optionalKeyRequestParameters;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
