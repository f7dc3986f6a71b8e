package app.player;

/**
 * Told when a player has let go of its stream.
 */
public interface Callback extends PlaybackController.DisposeCallback {
    void onDisposed();
}
