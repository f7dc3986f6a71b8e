// Stand-in for ExoPlayer's internal ExoPlayerImpl as the app reaches it through SimpleExoPlayer.c: c the renderers, h the event listeners.
package com.google.android.exoplayer2;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ExoPlayerImpl {
    public final Renderer[] c;
    public final CopyOnWriteArraySet<Player.EventListener> h = new CopyOnWriteArraySet<>();

    public ExoPlayerImpl(Renderer[] renderers) {
        this.c = renderers;
    }
}
