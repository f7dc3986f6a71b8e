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
}
