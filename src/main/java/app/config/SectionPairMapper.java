package app.config;

import android.util.Pair;

import app.config2.Section;

import h.a.i0.g_2;

/**
 * Maps a section to the (section, group index) pair that opens it at its first group, as the
 * main screen's openSectionAtIndex takes it.
 */
public final class SectionPairMapper implements g_2 {
    public static final SectionPairMapper INSTANCE = new SectionPairMapper();

    @Override
    public final Object apply(Object obj) {
        return new Pair<>((Section) obj, 0);
    }
}
