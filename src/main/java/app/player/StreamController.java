package app.player;

import org.json.JSONObject;

/**
 * The media source that plays now, held by AdManager: the radio (RadioPlayer) or an episode sent to
 * a TV (CastVideoController). The screens and the cast connection reach it under several names;
 * those are the default methods below, each handing on to the source's own method.
 */
public interface StreamController {
    void reset();

    void stopStream();

    /**
     * Ends the source; keepCaster keeps the TV connection.
     */
    void dispose(boolean keepCaster);

    /**
     * Closes a session on a TV. Returns true when there was none; otherwise false, and onClosed runs
     * once it is closed.
     */
    boolean closeSession(Runnable onClosed);

    int getIconRes();

    long getDuration();

    void setDuration(long duration);

    /**
     * The state that the TV app reports.
     */
    void setRemoteContent(JSONObject state);

    void toggleStream();

    boolean isPlaying();

    boolean isConnected();

    default void release(boolean keepCaster) {
        dispose(keepCaster);
    }

    default void stop(boolean keepCaster) {
        dispose(keepCaster);
    }

    default void stop() {
        stopStream();
    }

    default void reset(boolean keepCaster) {
        reset();
    }

    /**
     * The radio's play button: its callers call it playing or not (RadioStationFragment.refreshUi),
     * so it starts an idle source and pauses a playing one.
     */
    default void play() {
        toggleStream();
    }

    default void pause() {
        if (isPlaying()) {
            toggleStream();
        }
    }

    default void setPaused(boolean paused) {
        if (paused) {
            pause();
        } else if (!isPlaying()) {
            play();
        }
    }

    default boolean isReady() {
        return isConnected();
    }

    /**
     * True when a video takes the screen (the source pauses), false when the app closes (it stops).
     */
    default void setActive(boolean active) {
        if (active) {
            pause();
        } else {
            stopStream();
        }
    }

    default int getIconResId() {
        return getIconRes();
    }

    // A TV connection is ready with the app's TV app running.
    default void setCastActive(boolean castActive) {
    }

    default boolean isReadyToDisconnect(Runnable retry) {
        return closeSession(retry);
    }

    default void onStateReceived(JSONObject state) {
        setRemoteContent(state);
    }
}
