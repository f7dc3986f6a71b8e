package com.prinorix.storage;

import app.content.model.Content;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the recently watched items in the ObjectStorage, newest first.
 */
public class LocalContentManagerImpl implements LocalContentManager {
    public static final String KIND_RECENT = "recent";
    public static final String KIND_RECENT_SHOW = "recent_show";
    public static final String KIND_FAVORITE = "favorite";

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
            o.a.a.d.c(e);
        }
    }

    @Override
    public void addShowToRecentlyWatched(String showId) {
        if (showId == null) {
            return;
        }
        try {
            storage.put(KIND_RECENT_SHOW, showId, showId);
        } catch (SQLException e) {
            o.a.a.d.c(e);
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
            o.a.a.d.c(e);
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

    @Override
    public boolean isFavorite(String id) {
        try {
            return storage.get(KIND_FAVORITE, id) != null;
        } catch (SQLException e) {
            o.a.a.d.c(e);
            return false;
        }
    }
}
