/*
 * Turns an aspect ratio into a height for the full screen width, truncated, so 1080 divided by 1.5
 * gives 720.
 */
package app.feed.actions;

import h.a.i0.g_2;

public final class ScaleDivider implements g_2<Float, Integer> {
    public static final ScaleDivider INSTANCE = new ScaleDivider();

    @Override
    public final Integer apply(Float aspectRatio) {
        return (int) (InlineRowHolder.screenWidth / aspectRatio);
    }
}
