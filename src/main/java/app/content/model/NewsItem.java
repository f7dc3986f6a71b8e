/*
 * Content item of the NEWS type with a link and media source; accepting a visitor only null-checks
 * it.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;

import java.util.Objects;

public class NewsItem extends ContentItem {

    private String link;
    private MediaSource media;

    @Override
    public ContentType getContentType() {
        return ContentType.NEWS;
    }

    public String getLink() {
        return link;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        // Rejects a null visitor with NullPointerException; no visit method is called.
        Objects.requireNonNull(visitor);
    }

}
