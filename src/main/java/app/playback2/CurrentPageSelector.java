/*
 * Maps a PortraitVideoHeaderFragment to its pager's current page index, boxed as an Integer; other
 * input types throw ClassCastException.
 */
package app.playback2;

import app.playback.header.PortraitVideoHeaderFragment;

import h.a.i0.g_2;

public final class CurrentPageSelector implements g_2 {
    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((PortraitVideoHeaderFragment) obj).pager.getCurrentItem());
    }

    public static final CurrentPageSelector INSTANCE = new CurrentPageSelector();
}
