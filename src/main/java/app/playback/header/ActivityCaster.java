/*
 * Casts its input to CODESMainActivity through one shared stateless instance; startPlayback in
 * PlaybackHeaderFragment applies ActivityTypePredicate first, so a mismatched input does not reach
 * this cast, which would throw ClassCastException.
 */
package app.playback.header;

import com.prinorix.ui.CODESMainActivity;

public final class ActivityCaster implements h.a.i0.g_2 {
    public static final ActivityCaster INSTANCE = new ActivityCaster();

    public ActivityCaster() {
    }

    @Override
    public final Object apply(Object obj) {
        return (CODESMainActivity) ((d.n.b.e_2) obj);
    }
}
