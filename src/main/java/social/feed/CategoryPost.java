/*
 * Category entry in the content model that reports the CATEGORY content type and exposes a color
 * string, which has no setter here.
 */
package social.feed;

import app.ui.handlers.ResultVisitor;
import app.content.model.ContentItem;
import app.content.model.ContentType;

import java.util.Objects;

public class CategoryPost extends ContentItem {
    private String color;

    @Override
    public ContentType getContentType() {
        return ContentType.CATEGORY;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public String getColor() {
        return color;
    }
}
