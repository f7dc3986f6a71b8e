/*
 * Mapping function that casts its input to a Rendition and returns 0, whatever the rendition
 * holds.
 */
package app.feed.actions;

import app.content.model.Rendition;
import h.a.i0.g_2;

public final class ZeroCountMapper implements g_2 {
    public static final ZeroCountMapper INSTANCE = new ZeroCountMapper();

    @Override
    public final Object apply(Object obj) {
        Rendition rendition = (Rendition) obj;
        int number = app.common.Defaults.DEFAULT_VALUE;
        return 0;
    }
}
