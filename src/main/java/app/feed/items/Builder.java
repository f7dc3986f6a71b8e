package app.feed.items;

/**
 * Passed to the FeedFilter constructor, which reads nothing from it; callers pass null and set the
 * filter's fields afterwards.
 */
public class Builder {
}
