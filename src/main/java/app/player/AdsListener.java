package app.player;

/**
 * The screen that a TV stream reports to (TvRemoteFragment); CastVideoController keeps it as its
 * view. Told when the ads shown before or during the episode are closed.
 */
public interface AdsListener {
    void onAdsClosed();
}
