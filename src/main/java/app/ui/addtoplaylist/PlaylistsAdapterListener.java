/*
 * Links the playlist adapter's row callbacks to the PlaylistsFragment that owns the list, whose
 * playlistId the row click listener sends.
 */
package app.ui.addtoplaylist;

public final class PlaylistsAdapterListener implements PlaylistAdapter.AdapterCallback {


    public final PlaylistsFragment fragment;

    public PlaylistsAdapterListener(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }
}
