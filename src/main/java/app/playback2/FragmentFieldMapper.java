/*
 * Returns field G of its input cast to an androidx Fragment; other input types throw
 * ClassCastException.
 */
package app.playback2;

import androidx.fragment.app.Fragment;

import h.a.i0.g_2;

public final class FragmentFieldMapper implements g_2  {
    @Override
    public final Object apply(Object obj) {
        return ((Fragment) obj).G;
    }

    public static final FragmentFieldMapper INSTANCE = new FragmentFieldMapper();
}
