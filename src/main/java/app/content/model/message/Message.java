package app.content.model.message;

import app.content.model.ContentType;
import app.ui.handlers.ResultVisitor;
import social.feed.FeedItem;

import java.util.Objects;

/**
 * A message for the user, with the body and date of a feed item. The server sends messages in a
 * user's profile and as content of type "message".
 */
public class Message extends FeedItem {

    @Override
    public ContentType getContentType() {
        return ContentType.MESSAGE;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
