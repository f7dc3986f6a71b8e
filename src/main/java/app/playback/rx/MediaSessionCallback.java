/*
 * Forwards media session callbacks to the playback service as intent actions. Each of the four
 * overridden methods calls handleIntentAction with one fixed action string, so these session
 * events go through the same handler as the playback action strings.
 */
package app.playback.rx;

import android.support.v4.media.session.MediaSessionCompat;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public class MediaSessionCallback extends MediaSessionCompat.a {
    /**
     * Receives every forwarded action string.
     */
    public final PlaybackServiceImpl service;

    public MediaSessionCallback(PlaybackServiceImpl playbackServiceImpl) {
        this.service = playbackServiceImpl;
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.a
    public void b() {
        this.service.handleIntentAction("com.prinorix.playback.fast_forward");
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.a
    public void d() {
        this.service.handleIntentAction("com.prinorix.playback.pause");
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.a
    public void e() {
        this.service.handleIntentAction("com.prinorix.playback.play");
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.a
    public void f() {
        this.service.handleIntentAction("com.prinorix.playback.fast_backward");
    }
}
