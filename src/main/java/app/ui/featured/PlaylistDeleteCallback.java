/*
 * Applies the server's reply to removing a video from a playlist. Local playlist data is updated,
 * a PLAYLIST_ELEMENT_DELETED PlaylistEvent is handed to n.c.a.c_2.b().g, and the owner's
 * publishCurrent is called.
 */
package app.ui.featured;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.network.PlaylistResult;
import app.events.PlaylistEvent;

import h.a.s;
import timber.log.Timber;

public final class PlaylistDeleteCallback implements PlaylistCallback {
    public final ObjectDetailFragment owner;
    @Override
    public final void onResponse(final PlaylistResponse response) {
        final ObjectDetailFragment owner = this.owner;

        PlaylistResult playlist = null;
        try {
            playlist = (PlaylistResult) response.getData();
        } catch (DataRequestException e) {
            Timber.e(e);
            return;
        }

        // An empty result deletes the local playlist keyed by parentId; any other result calls
        // updatePlaylist with null.
        if (playlist.isEmpty()) App.instance.services.userData.deletePlaylist(owner.parentId);
        else App.instance.services.userData.updatePlaylist(null);

        Timber.d("POST PlaylistUpdatedEvent");
        n.c.a.c_2.b().g(new PlaylistEvent(PlaylistEvent.Type.PLAYLIST_ELEMENT_DELETED));
        owner.publishCurrent();
        if (playlist.isEmpty()) {
            // Only for an empty result, Z() is called on the manager reached from the owner's w_2,
            // when that chain yields one.
            d.n.b.r fragmentManager = ((s<Fragment>) s.g(owner.w_2).e(FragmentViewGetter.INSTANCE)).a(Fragment::F0).e(Fragment::u0).a;
            if (fragmentManager != null) fragmentManager.Z();
        }
    }

    public PlaylistDeleteCallback(final ObjectDetailFragment owner) {
        this.owner = owner;
    }
}
