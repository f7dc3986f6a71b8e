/*
 * Maps a Boolean to a visibility code that is 0 only when both the input and the constructor flag
 * are true; for example, input true with flag false yields 8.
 */
package app.playback2;

import h.a.i0.g_2;

public final class FlagVisibilityMapper implements g_2 {
    public FlagVisibilityMapper(boolean flag) {
        this.flag = flag;
    }

    public final boolean flag;

    @Override
    public final Object apply(Object obj) {
        Boolean bool = (Boolean) obj;
        // View.VISIBLE when shown and enabled, otherwise View.GONE
        return Integer.valueOf(bool.booleanValue() && this.flag ? 0 : 8);
    }
}
