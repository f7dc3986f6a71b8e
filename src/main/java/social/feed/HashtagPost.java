/*
 * Hashtag item in the feed that reports the HASHTAG content type and carries a child count read
 * from the JSON key child_count.
 */
package social.feed;

import app.ui.handlers.ResultVisitor;
import app.content.model.ContentType;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class HashtagPost extends FeedItem {
    @SerializedName("child_count")
    private String children;

    @Override
    public ContentType getContentType() {
        return ContentType.HASHTAG;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public String getChildren() {
        // A missing count reads as "0", but an empty string is returned unchanged.
        return children == null ? "0" : children;
    }
}
