package app.core.events;

import app.content.model.Content;

/**
 * Posted when a row's highlighted content arrives.
 */
public class ContentEvent {
    public final Content content;

    public ContentEvent(Content content) {
        this.content = content;
    }
}
