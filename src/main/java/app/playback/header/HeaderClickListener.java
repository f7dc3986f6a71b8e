/*
 * Handles taps on the header button that PlaybackHeaderFragment wires up: offline it calls the
 * fragment's startPlayback, and online it sends the fragment's content video to
 * Navigator.playVideo unless that same linear video is already current with premium access.
 */
package app.playback.header;

import android.view.View;

import com.prinorix.app.App;

import app.player.AdManager;
import com.prinorix.config.navigation.Navigator;
import app.content.model.Video;
import app.playback.FreeToPlayState;

public final class HeaderClickListener implements View.OnClickListener {
    public final PlaybackHeaderFragment fragmentHost;

    public HeaderClickListener(PlaybackHeaderFragment playbackHeaderFragment) {
        this.fragmentHost = playbackHeaderFragment;
    }

    @Override
    public final void onClick(View view) {
        PlaybackHeaderFragment fragment = this.fragmentHost;
        // Offline, playback starts in place and Navigator is not used.
        if (!App.instance.services.connectivity().isConnected()) {
            fragment.startPlayback();
        } else {
            Video video = AdManager.getCurrentVideo();
            // Skip only when the same linear video is already playing with premium access
            boolean playingLinear = video != null && video.hasType("linear") && FreeToPlayState.INSTANCE.hasPremiumAccess();
            // The short-circuit keeps video.equals from running when video is null. Example: the
            // current video is linear, premium access holds and it equals content, so nothing
            // happens; if any of these is false, playVideo is called.
            if (!playingLinear || !video.equals(fragment.content)) {
                Navigator.playVideo(fragment.content);
            }
        }
    }
}
