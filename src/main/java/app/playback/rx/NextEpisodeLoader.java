/*
 * Handles the response that carries the next content for the controller. When the a field of the
 * PlaybackInfo's next content is non-null, that value goes to a ContentChangeConsumer, which
 * switches the controller to it. If reading the response throws DataRequestException,
 * transitioning is cleared and the controller is registered again as the player view's timeline
 * listener.
 */
package app.playback.rx;

import app.network.ApiResponse;
import app.network.EventListener;
import app.network.model.PlaybackInfo;

import com.prinorix.network.exception.DataRequestException;
import com.prinorix.video.PlayerView;
import timber.log.Timber;

public final class NextEpisodeLoader implements EventListener {
    public final PlaybackController f$0;

    @Override // app.network.EventListener
    public final void onResponse(ApiResponse apiResponse) {
        PlaybackController playbackController = this.f$0;
        Timber.d("onNextContentLoaded");
        try {
            h.a.s nextContent = ((PlaybackInfo) apiResponse.getData()).getNextContent();
            ContentChangeConsumer contentChangeConsumer = new ContentChangeConsumer(playbackController);
            Object value = nextContent.a;
            if (value != null) {
                contentChangeConsumer.accept(value);
            } else {
                // An absent next item only logs a warning; transitioning is left as it was.
                Timber.w("couldn't obtain next episode to watch");
            }
        } catch (DataRequestException e) {
            Timber.e(e, "Failed to load next episode");
            playbackController.transitioning = false;
            PlayerView playerView = playbackController.playerView;
            if (playerView != null) {
                playerView.setPlayerTimelineListener(playbackController);
            }
        }
    }

    public NextEpisodeLoader(PlaybackController playbackController) {
        this.f$0 = playbackController;
    }
}
