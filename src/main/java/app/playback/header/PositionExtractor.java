/*
 * Reads the int stored under position from a Bundle, boxed as Integer; Bundle.getInt returns 0
 * when the key is missing.
 */
package app.playback.header;

import android.os.Bundle;

public final class PositionExtractor implements h.a.i0.g_2 {
    public static final PositionExtractor INSTANCE = new PositionExtractor();

    public PositionExtractor() {
    }

    @Override
    public final Object apply(Object obj) {
        Bundle bundle = (Bundle) obj;
        return bundle.getInt("position");
    }
}
