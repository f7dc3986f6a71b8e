/*
 * Contract for a player that reports playing state and progress and can be paused or prepared.
 */
package app.playback.handlers;

public interface PlayerControls {
    boolean isPlaying();

    void pause();

    void prepare();

    int getProgress();
}
