/*
 * Content item of the MARKUP type that carries a link and an icon. Accepting a visitor only
 * null-checks it.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;

import java.util.Objects;

public class MarkupItem extends ContentItem {

    private String link;

    private String icon;

    public String getLink() {
        return link;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.MARKUP;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        // Rejects a null visitor with NullPointerException; otherwise does nothing.
        Objects.requireNonNull(visitor);
    }

}
