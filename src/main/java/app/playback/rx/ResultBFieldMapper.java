/*
 * Maps a SessionGroup to its endSnapshot field, the end snapshot that PlaybackInfoHandler stores
 * in ActiveSessionHolder.
 */
package app.playback.rx;

import app.playback.ActiveSessionHolder.SessionGroup;

public final class ResultBFieldMapper implements h.a.i0.g_2 {
    public static final ResultBFieldMapper INSTANCE = new ResultBFieldMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return ((SessionGroup) obj).endSnapshot;
    }
}
