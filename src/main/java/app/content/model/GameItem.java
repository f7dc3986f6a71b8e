/*
 * Playable content of the GAME type that carries a URL, an orientation and a size, all as strings.
 * Only the orientation has a setter.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;

import java.util.Objects;

public class GameItem extends ContentItem
        implements Playable {

    private String url;
    private String orientation;
    private String width;
    private String height;

    @Override
    public ContentType getContentType() {
        return ContentType.GAME;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        // This only rejects a null visitor with NullPointerException; no visit method is called.
        Objects.requireNonNull(visitor);
    }

}
