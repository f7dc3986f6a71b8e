package app.network.response;

import app.content.model.PlaylistItem;

/**
 * The reply to creating a playlist or adding to one: the playlist as it is now.
 */
public class PlaylistCreateResponse {
    private boolean success;
    private PlaylistItem playlist;

    public boolean isSuccess() {
        return success;
    }

    public PlaylistItem getPlaylist() {
        return playlist;
    }
}
