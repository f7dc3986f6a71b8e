/*
 * Image item in the content model that reports the IMAGE content type and keeps an original image
 * URL, which callers set after construction through setOriginalImageUrl.
 */
package social.feed;

import app.ui.handlers.ResultVisitor;
import app.content.model.ContentItem;
import app.content.model.ContentType;
import app.content.model.Playable;

import java.util.Objects;

public class ImagePost extends ContentItem implements Playable {
    private String originalImageUrl;

    @Override
    public ContentType getContentType() {
        return ContentType.IMAGE;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }
}
