// Stand-in for ExoPlayer's MappingTrackSelector under its obfuscated name e.i.b.b.p0.e: c is the current MappedTrackInfo.
package e.i.b.b.p0;

public abstract class e_2 {
    public volatile a c;
    /** Told when the selection asked of the selector changes, so the player applies it. */
    public Runnable invalidationListener;

    public final void invalidate() {
        Runnable listener = invalidationListener;
        if (listener != null) {
            listener.run();
        }
    }

    /** MappedTrackInfo: d the track groups per renderer (0 video, 1 audio, 2 text). */
    public static final class a {
        public final int[] rendererTrackTypes;
        public final e.i.b.b.n0.c0[] d;

        public a(int[] rendererTrackTypes, e.i.b.b.n0.c0[] trackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.d = trackGroups;
        }

        /**
         * getTypeSupport: 0 when no renderer of the type has tracks, 3 (playable) otherwise; the
         * platform player reports no unsupported tracks.
         */
        public int b(int trackType) {
            for (int i = 0; i < rendererTrackTypes.length; i++) {
                if (rendererTrackTypes[i] == trackType && d[i].c > 0) {
                    return 3;
                }
            }
            return 0;
        }
    }
}
