/*
 * True when the given FragmentActivity's support fragment manager holds no fragment tagged
 * PlaybackFragment. The argument must be a FragmentActivity.
 */
package app.radio.ui;

import androidx.fragment.app.FragmentActivity;

public final class NoPlaybackFragmentPredicate implements h.a.i0.n_2 {

    public static final NoPlaybackFragmentPredicate INSTANCE = new NoPlaybackFragmentPredicate();

    @Override
    public final boolean a(Object obj) {
        return ((FragmentActivity) obj).getSupportFragmentManager().findFragmentByTag("PlaybackFragment") == null;
    }
}
