/*
 * Link item in the content model that reports the LINK content type and holds a link URL with no
 * setter here; getUrl returns the same value as getLinkUrl.
 */
package social.feed;

import app.ui.handlers.ResultVisitor;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Playable;

import java.util.Objects;

public class LinkPost extends ContentItem implements Playable {
    private String linkUrl;

    @Override
    public ContentType getContentType() {
        return ContentType.LINK;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getUrl() {
        return getLinkUrl();
    }
}
