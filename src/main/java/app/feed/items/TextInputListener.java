/*
 * Receives a path from a media store lookup and forwards it, together with the holder, position
 * and attachment's media URI fixed at construction, to the gallery adapter's loadThumbnail for
 * that cell.
 */
package app.feed.items;

import app.content.model.media.MediaAttachment;
import app.ui.handlers.MediaStoreLoader;

import java.util.Objects;

public final class TextInputListener implements MediaStoreLoader.PathCallback {
    public final GalleryAdapter adapter;
    public final GalleryAdapter.GalleryViewHolder holder;
    public final int position;
    public final MediaAttachment post;

    public TextInputListener(GalleryAdapter adapter, GalleryAdapter.GalleryViewHolder holder, int position, MediaAttachment post) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.post = post;
    }

    @Override
    public final void onPathLoaded(String text) {
        // Fails fast with NullPointerException if the adapter was null, instead of inside
        // loadThumbnail.
        Objects.requireNonNull(adapter);
        adapter.loadThumbnail(holder, position, text, post.getMediaUri());
    }
}
