/*
 * Replaces the fragment's gallery contents with items loaded from the media store.
 */
package app.columns;

import app.feed.items.GalleryAdapter;
import app.ui.handlers.MediaStoreLoader;

import java.util.List;

public final class CommentsListCallback implements MediaStoreLoader.ListCallback {
    public final CreatePostFragment fragment;

    public CommentsListCallback(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemsLoaded(List items) {
        GalleryAdapter adapter = fragment.mediaAdapter;
        adapter.posts.clear();
        adapter.posts.addAll(items);
        // Earlier selections are dropped along with the old items, so the new gallery starts with
        // nothing selected.
        adapter.selectedPosts.clear();
        adapter.notifyDataSetChanged();
    }
}
