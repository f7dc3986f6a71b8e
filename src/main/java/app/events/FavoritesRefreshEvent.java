package app.events;

/**
 * Posted when a favourite is added or removed; id names the content, or is null for a full reload.
 */
public class FavoritesRefreshEvent {
    public final String id;

    public FavoritesRefreshEvent(String id) {
        this.id = id;
    }

    public FavoritesRefreshEvent() {
        this(null);
    }
}
