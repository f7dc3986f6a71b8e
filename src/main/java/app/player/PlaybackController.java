package app.player;

/**
 * Plays one audio stream for RadioService: on the phone (StreamPlayer) or on a TV
 * (CastStreamController).
 */
public interface PlaybackController {
    interface DisposeCallback {
    }

    void play(String url, String title, String subtitle, String imageUrl);

    void pause();

    void resume();

    void stop();

    void dispose(DisposeCallback callback);

    boolean isPlaying();

    int getCurrentPosition();
}
