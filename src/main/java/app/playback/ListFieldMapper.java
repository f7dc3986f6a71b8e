/*
 * Extracts the sessions list from a SessionGroup; getActiveSession uses it to reach the timed
 * items.
 */
package app.playback;

public final class ListFieldMapper implements h.a.i0.g_2 {
    public static final ListFieldMapper INSTANCE = new ListFieldMapper();

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return ((ActiveSessionHolder.SessionGroup) obj).sessions;
    }
}
