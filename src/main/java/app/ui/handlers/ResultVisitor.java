/*
 * An abstract visitor with one method per content type (show, video, playlist item and collection
 * item); a subclass must implement all four.
 */
package app.ui.handlers;

import app.content.model.CollectionItem;
import app.content.model.PlaylistItem;
import app.content.model.Show;
import app.content.model.Video;

public abstract class ResultVisitor {
    public abstract void visitShow(Show show);

    public abstract void visitVideo(Video video);

    public abstract void visitPlaylist(PlaylistItem playlistItem);

    public abstract void visitCollection(CollectionItem collectionItem);
}
