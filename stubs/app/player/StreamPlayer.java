// Stands in for the audio stream renderer behind the radio (a media player that plays a station's stream
// on the phone): it keeps what it was asked to play, answers its state and position from the clock, and
// reports start, pause, resume, stop and end to its StreamCallbacks as the renderer would.
package app.player;

import android.os.SystemClock;


public class StreamPlayer implements PlaybackController {
    public interface StreamCallbacks {
        void onStreamStarted();

        void onStreamPaused();

        void onStreamResumed();

        void onStreamStopped();

        void onStreamFinished();
    }

    public StreamCallbacks callbacks;
    public String url;
    public String title;
    public boolean playing;
    public long positionMs;
    public long positionAt;

    public StreamPlayer(StreamCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void play(String url, String title, String subtitle, String imageUrl) {
        this.url = url;
        this.title = title;
        positionMs = 0;
        positionAt = SystemClock.uptimeMillis();
        playing = true;
        if (callbacks != null) {
            callbacks.onStreamStarted();
        }
    }

    @Override
    public void pause() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
            if (callbacks != null) {
                callbacks.onStreamPaused();
            }
        }
    }

    @Override
    public void resume() {
        if (!playing && url != null) {
            positionAt = SystemClock.uptimeMillis();
            playing = true;
            if (callbacks != null) {
                callbacks.onStreamResumed();
            }
        }
    }

    @Override
    public void stop() {
        if (url != null) {
            playing = false;
            positionMs = 0;
            if (callbacks != null) {
                callbacks.onStreamStopped();
            }
        }
    }

    /**
     * The stream ends as a track would (a test calls this for the track's end).
     */
    public void finish() {
        playing = false;
        if (callbacks != null) {
            callbacks.onStreamFinished();
        }
    }

    @Override
    public void dispose(DisposeCallback callback) {
        playing = false;
        url = null;
        callbacks = null;
        if (callback != null) {
            ((Callback) callback).onDisposed();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getCurrentPosition() {
        return (int) (playing ? positionMs + SystemClock.uptimeMillis() - positionAt : positionMs);
    }
}
