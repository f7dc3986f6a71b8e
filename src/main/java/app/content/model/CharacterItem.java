/*
 * Content item of the CHARACTER type with no fields of its own; accepting a visitor calls nothing
 * on it.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;

import java.util.Objects;

public class CharacterItem extends ContentItem {

    @Override
    public ContentType getContentType() {
        return ContentType.CHARACTER;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        // This only rejects a null visitor with NullPointerException; no visit method is called.
        Objects.requireNonNull(visitor);
    }

}
