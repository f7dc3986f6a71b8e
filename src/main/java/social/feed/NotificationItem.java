/*
 * Notification in the feed that reports the NOTIFICATION content type and lists the content items
 * it concerns, read from the JSON key subject.
 */
package social.feed;

import app.ui.handlers.ResultVisitor;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationItem extends FeedItem {
    @SerializedName("subject")
    private List<ContentItem> subjects;

    @Override
    public ContentType getContentType() {
        return ContentType.NOTIFICATION;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public List<ContentItem> getSubjects() {
        // When no list was set, each call returns a new empty list, so items added to it are not
        // kept.
        return subjects == null ? new ArrayList<>() : subjects;
    }
}
