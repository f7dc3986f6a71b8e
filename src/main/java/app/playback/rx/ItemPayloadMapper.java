/*
 * Maps a PlaybackLifecycleCallbacks object to the value of its pausedByBackground field; any other
 * input fails the cast.
 */
package app.playback.rx;

import app.startup.PlaybackLifecycleCallbacks;

public final class ItemPayloadMapper implements h.a.i0.g_2 {
    public static final ItemPayloadMapper INSTANCE = new ItemPayloadMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return ((PlaybackLifecycleCallbacks) obj).pausedByBackground;
    }
}
