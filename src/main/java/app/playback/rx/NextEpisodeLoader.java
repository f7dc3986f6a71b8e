package app.playback.rx;

import app.network.ApiResponse;
import app.network.EventListener;
import app.network.model.PlaybackInfo;

import com.prinorix.network.exception.DataRequestException;
import com.prinorix.video.PlayerView;

public final class NextEpisodeLoader implements EventListener {
    public final PlaybackController f$0;

    @Override // app.network.EventListener
    public final void onResponse(ApiResponse apiResponse) {
        PlaybackController playbackController = this.f$0;
        o.a.a.b tree = o.a.a.d;
        tree.a("onNextContentLoaded", new Object[0]);
        try {
            h.a.s nextContent = ((PlaybackInfo) apiResponse.getData()).getNextContent();
            ContentChangeConsumer contentChangeConsumer = new ContentChangeConsumer(playbackController);
            Object value = nextContent.a;
            // A null value opens nothing and leaves transitioning as it was. Only the exception
            // path below clears it here.
            if (value != null) {
                contentChangeConsumer.accept(value);
            } else {
                tree.j("couldn't obtain next episode to watch");
            }
        } catch (DataRequestException e) {
            o.a.a.d.d(e, "Failed to load next episode", new Object[0]);
            playbackController.transitioning = false;
            PlayerView playerView = playbackController.playerView;
            // With no player view, only the flag is reset.
            if (playerView != null) {
                playerView.setPlayerTimelineListener(playbackController);
            }
        }
    }

    public NextEpisodeLoader(PlaybackController playbackController) {
        this.f$0 = playbackController;
    }
}
