// Stand-in for android.support.v4.media.session.MediaSessionCompat (androidx.media / support AAR,
// not on the class path): wraps the framework android.media.session.MediaSession. Its callback is
// the nested class a (MediaSessionCompat.Callback under its obfuscated name: b = onFastForward,
// d = onPause, e = onPlay, f = onRewind), fed from the framework session's callback.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.session.MediaSession;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {
    private final MediaSession session;
    private final Token token;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
        token = new Token(session.getSessionToken());
    }

    public boolean isActive() {
        return session.isActive();
    }

    public void setActive(boolean active) {
        session.setActive(active);
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        session.setMetadata(metadata == null ? null : (android.media.MediaMetadata) metadata.getMediaMetadata());
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        session.setPlaybackState(state == null ? null : state.state);
    }

    public void setPlaybackToLocal(int stream) {
        session.setPlaybackToLocal(new AudioAttributes.Builder().setLegacyStreamType(stream).build());
    }

    public void setSessionActivity(PendingIntent pi) {
        session.setSessionActivity(pi);
    }

    public void setCallback(a callback, Handler handler) {
        session.setCallback(callback == null ? null : callback.framework, handler);
    }

    public Token getSessionToken() {
        return token;
    }

    /** The session token; wraps the framework token. */
    public static final class Token {
        final MediaSession.Token token;

        Token(MediaSession.Token token) {
            this.token = token;
        }

        /** The framework MediaSession.Token this wraps. */
        public Object getToken() {
            return token;
        }
    }

    /** MediaSessionCompat.Callback under its obfuscated name. */
    public abstract static class a {
        final MediaSession.Callback framework = new MediaSession.Callback() {
            @Override
            public void onFastForward() {
                b();
            }

            @Override
            public void onPause() {
                d();
            }

            @Override
            public void onPlay() {
                e();
            }

            @Override
            public void onRewind() {
                f();
            }
        };

        /** onFastForward. */
        public void b() {
        }

        /** onPause. */
        public void d() {
        }

        /** onPlay. */
        public void e() {
        }

        /** onRewind. */
        public void f() {
        }
    }
}
