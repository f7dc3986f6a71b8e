package com.prinorix.storage;

import app.content.model.Content;
import app.content.model.ContentItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

/**
 * Keeps the recently watched items in the ObjectStorage, newest first, each signed-in member's
 * favourites apart, and the playlists.
 */
public class LocalContentManagerImpl implements LocalContentManager {
    public static final String KIND_RECENT = "recent";
    public static final String KIND_RECENT_SHOW = "recent_show";
    public static final String KIND_FAVORITE = "favorite";
    public static final String KIND_PLAYLIST = "playlist";

    public final ObjectStorage storage;

    public LocalContentManagerImpl(ObjectStorage storage) {
        this.storage = storage;
    }

    @Override
    public void addToRecentlyWatched(Content content) {
        if (content == null || content.getId() == null) {
            return;
        }
        try {
            storage.put(KIND_RECENT, content.getId(), content);
        } catch (SQLException e) {
            Timber.e(e);
        }
        // the recents rows hear of it (UpdateTracker while they are paused behind the player)
        n.c.a.c_2.b().g(new app.events.RecentsUpdatedEvent());
    }

    @Override
    public void addShowToRecentlyWatched(String showId) {
        if (showId == null) {
            return;
        }
        try {
            storage.put(KIND_RECENT_SHOW, showId, showId);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * The locally watched items first (newest first), then the server's items that are not among
     * them.
     */
    @Override
    public List<Content> mergeWithLocalRecents(List<Content> items) {
        Map<String, Content> merged = new LinkedHashMap<>();
        try {
            for (Object object : storage.list(KIND_RECENT)) {
                Content content = (Content) object;
                merged.put(content.getId(), content);
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
        if (items != null) {
            for (Content content : items) {
                if (!merged.containsKey(content.getId())) {
                    merged.put(content.getId(), content);
                }
            }
        }
        return new ArrayList<>(merged.values());
    }

    /** The signed-in member's favourites on this device: each member keeps their own. */
    public String favorites() {
        return KIND_FAVORITE + "/" + app.playback.SessionState.getCurrentId();
    }

    @Override
    public boolean isFavorite(String id) {
        try {
            return storage.get(favorites(), id) != null;
        } catch (SQLException e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * Marks the content as a favourite under its resolved id (primaryId before id), the key
     * ContentItem.isFavorite asks isFavorite about.
     */
    @Override
    public void addFavorite(Content content) {
        String id = content instanceof ContentItem ? ((ContentItem) content).getResolvedId()
                : content != null ? content.getId() : null;
        if (id == null) {
            return;
        }
        try {
            storage.put(favorites(), id, content);
        } catch (SQLException e) {
            Timber.e(e);
        }
        sendFavorite("favourites_add", id);
    }

    @Override
    public void deleteFavorite(String id) {
        if (id == null) {
            return;
        }
        try {
            storage.delete(favorites(), id);
        } catch (SQLException e) {
            Timber.e(e);
        }
        sendFavorite("favourites_remove", id);
    }

    /**
     * Drops the device's copy of a playlist the server has deleted.
     */
    @Override
    public void deletePlaylist(String id) {
        if (id == null) {
            return;
        }
        try {
            storage.delete(KIND_PLAYLIST, id);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    @Override
    public void loadPlaylists(app.config2.ColumnConfig column, app.data.ContentLoader.LoadRequest page, app.network.EventListener listener) {
        loadList("playlists", page, listener);
    }

    @Override
    public void loadFavorites(app.config2.ColumnConfig column, app.data.ContentLoader.LoadRequest page, app.network.EventListener listener) {
        loadList("favourites", page, listener);
    }

    /**
     * The account's list from the server, from the page's offset (or page number) on; the reply
     * goes to the listener as a PostResponse.
     */
    public void loadList(String endpoint, app.data.ContentLoader.LoadRequest page, app.network.EventListener listener) {
        app.network.ApiClient client = (app.network.ApiClient) com.prinorix.app.App.instance.services.apiClient;
        app.network.request.ApiRequest request = client.client.createRequest(client.endpoints.find(endpoint));
        int limit = client.client.itemLimit;
        int start = page.offset >= 0 ? page.offset : page.page;
        request.params.put("start", String.valueOf(start));
        if (limit > 0) {
            request.params.put("limit", String.valueOf(limit));
        }
        client.prepareRequest(endpoint, request);
        client.client.execute(request, new app.network.request.UploadCallback<>(listener), page.cacheEnabled);
    }

    /**
     * Tells the account of a favourite added or removed here; the rows hear of it by a
     * FavoritesRefreshEvent once the server has it.
     */
    public void sendFavorite(String endpoint, String id) {
        app.network.ApiClient client = (app.network.ApiClient) com.prinorix.app.App.instance.services.apiClient;
        app.network.request.ApiRequest request = client.client.createRequest(client.endpoints.find(endpoint));
        request.params.put("id", id);
        client.prepareRequest(endpoint, request);
        client.client.execute(request, new app.network.request.RequestCallback() {
            @Override
            public void onSuccess(String body) {
                n.c.a.c_2.b().g(new app.events.FavoritesRefreshEvent());
            }

            @Override
            public void onFailure(com.prinorix.network.exception.DataRequestException error) {
                Timber.e(error);
            }
        });
    }

    @Override
    public void addPlaylist(Content playlist) {
        if (playlist == null || playlist.getId() == null) {
            return;
        }
        try {
            storage.put(KIND_PLAYLIST, playlist.getId(), playlist);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    @Override
    public void updatePlaylist(Content playlist) {
        addPlaylist(playlist);
    }
}
