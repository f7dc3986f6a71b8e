package com.prinorix.storage;

import app.content.model.Content;

import java.util.List;

/**
 * Content the device keeps for itself: the recently watched items and shows, and the ids marked
 * as favourites.
 */
public interface LocalContentManager {
    void addToRecentlyWatched(Content content);

    void addShowToRecentlyWatched(String showId);

    List<Content> mergeWithLocalRecents(List<Content> items);

    boolean isFavorite(String id);

    /** Lists the user's playlists, a page at a time, as a row shows them. */
    void loadPlaylists(app.config2.ColumnConfig column, app.data.ContentLoader.LoadRequest page, app.network.EventListener listener);

    /** Lists the user's favourites, a page at a time, as a row shows them. */
    void loadFavorites(app.config2.ColumnConfig column, app.data.ContentLoader.LoadRequest page, app.network.EventListener listener);

    /** Keeps a playlist the user has just made. */
    void addPlaylist(Content playlist);

    /** Takes a playlist's new state; null when only its items changed on the server. */
    void updatePlaylist(Content playlist);

    void addFavorite(Content content);

    void deleteFavorite(String id);

    void deletePlaylist(String id);
}
