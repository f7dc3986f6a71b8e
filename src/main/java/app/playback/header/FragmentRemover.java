/*
 * Looks up the fragment tagged PlaybackFragment in the given d.n.b.r, logs the result and, when
 * one is found, calls i and then g on a new d.n.b.a built on that same manager;
 * PlaybackHeaderFragment.startPlayback creates one per call.
 */
package app.playback.header;

import androidx.fragment.app.Fragment;

import timber.log.Timber;

public final class FragmentRemover implements h.a.i0.d_2 {
    public final PlaybackHeaderFragment fragmentHost;

    public FragmentRemover(PlaybackHeaderFragment playbackHeaderFragment) {
        this.fragmentHost = playbackHeaderFragment;
    }

    @Override
    public final void accept(Object obj) {
        d.n.b.r fragmentManager = (d.n.b.r) obj;
        Fragment fragment = fragmentManager.H("PlaybackFragment");
        Object[] args = {fragment};
        Timber.d("removeFragment %s", args);
        // Null when no fragment carries the tag, and then no transaction is built.
        if (fragment != null) {
            try {
                d.n.b.a transaction = new d.n.b.a(fragmentManager);
                transaction.i(fragment);
                transaction.g();
            } catch (IllegalStateException exception) {
                // The exception is printed rather than rethrown, so startPlayback still goes on to
                // set the PLAYING state.
                exception.printStackTrace();
            }
        }
    }
}
