package app.columns;

import app.feed.items.GalleryAdapter;
import app.ui.handlers.ListLoader;

import java.util.List;

public final class CommentsListCallback implements ListLoader.Callback {
    public final CreatePostFragment fragment;

    public CommentsListCallback(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces every gallery item and clears the selection so it cannot refer to items that are
     * gone.
     */
    public final void onItemsLoaded(List items) {
        GalleryAdapter adapter = fragment.mediaAdapter;
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.selection.clear();
        adapter.notifyDataSetChanged();
    }
}
