// Stand-in for ExoPlayer's Timeline under its obfuscated name e.i.b.b.e0.
package e.i.b.b;

import com.google.android.exoplayer2.Timeline;

public class e0 extends Timeline {
    public static final e0 EMPTY = new e0(0, false, false, -9223372036854775807L);

    public e0(int windowCount, boolean seekable, boolean dynamic, long durationMs) {
        super(windowCount, seekable, dynamic, durationMs);
    }

    /** isEmpty */
    public boolean p() {
        return isEmpty();
    }

    /** getWindowCount */
    public int o() {
        return getWindowCount();
    }

    /** getWindow(windowIndex, window) */
    public c_2 m(int windowIndex, c_2 window) {
        if (windowIndex < 0 || windowIndex >= windowCount) {
            throw new IndexOutOfBoundsException();
        }
        // Only these three fields are filled, unlike ExoPlayer's getWindow, which sets every field
        // of the window.
        window.b = seekable;
        window.c = dynamic;
        window.durationMs = durationMs;
        return window;
    }

    /** Timeline.Window: b isSeekable, c isDynamic. */
    public static final class c_2 {
        public boolean b;
        public boolean c;
        public long durationMs = -9223372036854775807L;
    }
}
