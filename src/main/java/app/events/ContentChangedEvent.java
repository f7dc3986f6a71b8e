package app.events;

import app.content.model.ContentItem;

/**
 * Posted when a post or comment is added (added true) or removed.
 */
public class ContentChangedEvent {
    public final boolean added;
    public final ContentItem item;

    public ContentChangedEvent(boolean added, ContentItem item) {
        this.added = added;
        this.item = item;
    }
}
