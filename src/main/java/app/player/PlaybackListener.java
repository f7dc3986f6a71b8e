package app.player;

/**
 * The radio screen that RadioPlayer reports to (RadioStationFragment).
 */
public interface PlaybackListener {
}
