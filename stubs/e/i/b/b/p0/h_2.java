// Stand-in for ExoPlayer's TrackSelectionArray under its obfuscated name e.i.b.b.p0.h.
package e.i.b.b.p0;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public final class h_2 extends TrackSelectionArray {
    /** The selected group index per renderer, -1 where nothing is selected. */
    public final int[] selectedGroups;

    public h_2(int[] selectedGroups) {
        this.selectedGroups = selectedGroups;
    }
}
