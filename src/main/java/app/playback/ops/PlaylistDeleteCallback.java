/*
 * Turns a PlaylistResponse into local effects. On success it removes the stored copy of the
 * playlist from the local content manager, then calls u0().Z() on the host fragment when one
 * exists and F0() holds. It then builds a PLAYLIST_ELEMENT_DELETED event for n.c.a.c_2.b().g.
 */
package app.playback.ops;

import androidx.fragment.app.Fragment;

import app.events.PlaylistEvent;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.network.PlaylistResult;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import timber.log.Timber;

/**
 * Reacts to a playlist delete response for the fragment's playlist (its parentId).
 */
public final class PlaylistDeleteCallback implements PlaylistCallback {
    public final GroupListFragment fragment;

    public PlaylistDeleteCallback(GroupListFragment groupListFragment) {
        this.fragment = groupListFragment;
    }

    @Override
    public final void onResponse(PlaylistResponse playlistResponse) {
        GroupListFragment fragment = this.fragment;
        try {
            // A false isSuccess skips only the local delete and the host step; the log line and
            // the event below still run.
            if (((PlaylistResult) playlistResponse.getData()).isSuccess()) {
                App.instance.services.localContentManager.deletePlaylist(fragment.parentId);
                Fragment hostFragment = fragment.getParentFragment();
                if (hostFragment != null && hostFragment.F0()) {
                    hostFragment.u0().Z();
                }
            }
            Timber.d("POST PlaylistUpdatedEvent");
            n.c.a.c_2.b().g(new PlaylistEvent(PlaylistEvent.Type.PLAYLIST_ELEMENT_DELETED));
        } catch (DataRequestException e) {
            // A DataRequestException thrown anywhere in the block is only logged here; if it comes
            // before the event line, no event is handed on.
            Timber.e(e);
        }
    }
}
