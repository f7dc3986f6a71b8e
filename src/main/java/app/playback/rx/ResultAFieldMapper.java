/*
 * Maps a SessionGroup to its startSnapshot field, the start snapshot that PlaybackInfoHandler
 * stores in ActiveSessionHolder.
 */
package app.playback.rx;

import app.playback.ActiveSessionHolder.SessionGroup;

public final class ResultAFieldMapper implements h.a.i0.g_2 {
    public static final ResultAFieldMapper INSTANCE = new ResultAFieldMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return ((SessionGroup) obj).startSnapshot;
    }
}
