/*
 * Casts a fragment to PlaybackFragment; WebViewFragment runs it only after WebFragmentFilter has
 * passed the object.
 */
package app.settings.parentcontrols;

import androidx.fragment.app.Fragment;

import app.playback2.PlaybackFragment;

import h.a.i0.g_2;

public final class FragmentCastFunction implements g_2 {
    public static final FragmentCastFunction INSTANCE = new FragmentCastFunction();

    @Override
    public final Object apply(Object obj) {
        return (PlaybackFragment) ((Fragment) obj);
    }
}
