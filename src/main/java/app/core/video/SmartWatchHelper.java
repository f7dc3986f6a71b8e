package app.core.video;

/**
 * The companion-watch link of the player; PlaybackController keeps one per controller and checks
 * it is there before reporting the playback state.
 */
public final class SmartWatchHelper {
}
