/*
 * Maps an Integer to true when it differs from PlayerPagerAdapter.playbackPageIndex and to false
 * when they are equal; a null input throws on unboxing.
 */
package app.playback2;

import app.playback.header.PlayerPagerAdapter;

import h.a.i0.g_2;

public final class IntNotEqualsConstant implements g_2 {
    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(((Integer) obj).intValue() != PlayerPagerAdapter.playbackPageIndex);
    }

    public static final IntNotEqualsConstant INSTANCE = new IntNotEqualsConstant();
}
