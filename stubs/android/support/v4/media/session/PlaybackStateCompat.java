// Stand-in for android.support.v4.media.session.PlaybackStateCompat (androidx.media / support AAR,
// not on the class path): wraps the framework android.media.session.PlaybackState.
package android.support.v4.media.session;

import android.media.session.PlaybackState;

/**
 * The library class keeps state, position, speed and actions in its own fields and is Parcelable;
 * this stub holds only the framework PlaybackState.
 */
public final class PlaybackStateCompat {
    public static final int STATE_PAUSED = PlaybackState.STATE_PAUSED;
    public static final int STATE_PLAYING = PlaybackState.STATE_PLAYING;
    public static final long ACTION_REWIND = PlaybackState.ACTION_REWIND;
    public static final long ACTION_PLAY = PlaybackState.ACTION_PLAY;
    public static final long ACTION_PAUSE = PlaybackState.ACTION_PAUSE;
    public static final long ACTION_FAST_FORWARD = PlaybackState.ACTION_FAST_FORWARD;
    public static final long ACTION_PLAY_PAUSE = PlaybackState.ACTION_PLAY_PAUSE;

    final PlaybackState state;

    PlaybackStateCompat(PlaybackState state) {
        this.state = state;
    }

    public static final class Builder {
        private final PlaybackState.Builder builder = new PlaybackState.Builder();

        public Builder() {
        }

        public Builder setState(int state, long position, float playbackSpeed, long updateTime) {
            builder.setState(state, position, playbackSpeed, updateTime);
            return this;
        }

        public Builder setActions(long actions) {
            builder.setActions(actions);
            return this;
        }

        public PlaybackStateCompat build() {
            return new PlaybackStateCompat(builder.build());
        }
    }
}
