package app.events;

/**
 * Posted when a playlist is created or changed.
 */
public class PlaylistEvent {
    public final Type type;

    public PlaylistEvent(Type type) {
        this.type = type;
    }

    /**
     * What changed; reload says whether playlist rows must load again.
     */
    public enum Type {
        PLAYLIST_CREATED(true),
        PLAYLIST_ELEMENT_ADDED(true),
        PLAYLIST_ELEMENT_DELETED(true);

        public final boolean reload;

        Type(boolean reload) {
            this.reload = reload;
        }
    }
}
