/*
 * Tests one renderer index of the controller's player. After calling N, it reads the renderer at
 * that index and returns whether H reports type 2.
 */
package app.playback.rx;

public final class VideoRendererPredicate implements h.a.i0.j_2 {
    public final PlaybackController f$0;

    public VideoRendererPredicate(PlaybackController playbackController) {
        this.f$0 = playbackController;
    }

    @Override // h.a.i0.j_2
    public final boolean a(int i2) {
        PlaybackController playbackController = this.f$0;
        e.i.b.b.d0 exoPlayerInstance = playbackController.player;
        exoPlayerInstance.N();
        // renderer track type 2 is video
        return exoPlayerInstance.c.c[i2].H() == 2;
    }
}
