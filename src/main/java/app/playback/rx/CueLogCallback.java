/*
 * Handles the response to a cue log request made from a RequestDefinition by logging its data at
 * debug level; a DataRequestException from getData is printed, not rethrown.
 */
package app.playback.rx;

import app.network.PlaylistCallback;
import app.network.PlaylistResponse;

import com.prinorix.network.exception.DataRequestException;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import timber.log.Timber;

public final class CueLogCallback implements PlaylistCallback {
    public final PlaybackServiceImpl f$0;

    @Override // app.network.PlaylistCallback
    public final void onResponse(PlaylistResponse playlistResponse) {
        try {
            // getData can throw DataRequestException, which is why this log call sits inside the
            // try.
            Timber.d("Cue Log sent: %s", playlistResponse.getData());
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }

    public CueLogCallback(PlaybackServiceImpl playbackServiceImpl) {
        this.f$0 = playbackServiceImpl;
    }
}
