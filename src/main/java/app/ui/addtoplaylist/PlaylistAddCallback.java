/*
 * Handles the reply to a create-playlist request. When the reply holds a playlist, it registers
 * the playlist with the app's playlist manager, using the widescreen thumbnail as the thumbnail if
 * one exists. It then posts a PLAYLIST_CREATED event. On a DataRequestException it logs the error
 * and shows the message instead.
 */
package app.ui.addtoplaylist;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import app.config2.DialogUtils;
import app.content.model.PlaylistItem;
import app.events.PlaylistEvent;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.network.response.PlaylistCreateResponse;

import timber.log.Timber;

public final class PlaylistAddCallback implements PlaylistCallback {
    public final AddToPlaylistFragment fragment;

    public void onResponse(PlaylistResponse response) {
        AddToPlaylistFragment fragment = this.fragment;

        try {
            PlaylistCreateResponse body = (PlaylistCreateResponse) response.getData();
            PlaylistItem item = body.getPlaylist();
            // A reply without a playlist skips the registration, but the event below is still
            // posted.
            if (item != null) {
                // Overwriting the plain thumbnail lets later displays of this playlist show the
                // widescreen image.
                if (item.getWidescreenThumbnailUrl() != null) {
                    item.setThumbnailUrl(item.getWidescreenThumbnailUrl());
                }

                App.instance.appComponent.playlistManager.addPlaylist(item);
            }

            // Posted through n.c.a.c_2.b().g, after the playlist has been added to the manager.
            n.c.a.c_2.b().g(new PlaylistEvent(PlaylistEvent.Type.PLAYLIST_CREATED));

        } catch (DataRequestException e) {
            Timber.e(e);
            // The message dialog is shown with fragment.n0(), which may run after the
            // add-to-playlist screen has already been closed.
            DialogUtils.showMessage(fragment.n0(), e.getMessage());

        }

    }

    public PlaylistAddCallback(AddToPlaylistFragment fragment) {
        this.fragment = fragment;
    }
}
