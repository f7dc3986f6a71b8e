/*
 * Casts its input to e_2 and returns true when x().H, given the string "PlaybackFragment", returns
 * null.
 */
package app.playback3;

import d.n.b.e_2;

import h.a.i0.n_2;

public final class NoPlaybackFragmentPredicate implements n_2 {
    public static final NoPlaybackFragmentPredicate INSTANCE = new NoPlaybackFragmentPredicate();

    @Override
    public final boolean a(Object obj) {
        return ((e_2) obj).x().H("PlaybackFragment") == null;
    }
}
