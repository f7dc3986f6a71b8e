package app.playback.rx;

import app.network.PlaylistCallback;
import app.network.PlaylistResponse;

import com.prinorix.network.exception.DataRequestException;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

public final class CueLogCallback implements PlaylistCallback {
    public final PlaybackServiceImpl f$0;

    @Override // app.network.PlaylistCallback
    public final void onResponse(PlaylistResponse playlistResponse) {
        try {
            o.a.a.d.a("Cue Log sent: %s", new Object[]{playlistResponse.getData()});
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }

    public CueLogCallback(PlaybackServiceImpl playbackServiceImpl) {
        this.f$0 = playbackServiceImpl;
    }
}
