/*
 * Maps a PlaybackActivity to its upgrade_to_premium string resource, looked up through the
 * activity itself; any other input type throws ClassCastException.
 */
package app.playback2;

import com.prinorix.playback.PlaybackActivity;
import com.giant.babyeinstein.R;

import h.a.i0.g_2;

public final class UpgradeStringProvider implements g_2 {
    @Override
    public final Object apply(Object obj) {
        return ((PlaybackActivity) obj).getString(R.string.upgrade_to_premium);
    }

    public static final UpgradeStringProvider INSTANCE = new UpgradeStringProvider();
}
