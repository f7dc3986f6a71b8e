package app.data.items;

/**
 * A kind of feed item the API client knows.
 */
public interface Item {
}
