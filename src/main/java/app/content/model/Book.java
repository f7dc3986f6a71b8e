/*
 * Ebook content item holding its version, size, orientation, splash URL and content URL, exposed
 * through getters and a toString that mixes these fields with inherited ones.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * This {@link ContentItem} class describes an ebook.
 *
 *
 */
public class Book extends ContentItem implements Playable
{
    private String version;
    private int height;
    private int width;
    private int orientation;

    /**
     * Gson fills this from the JSON key splash_url rather than from the field name.
     */
    @SerializedName("splash_url")
    private String splashURL;

    private String url;


    /**
     * Only rejects null; visitors get no callback for books.
     */
    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.BOOK;
    }

    public String getSplashUrl() {
        return splashURL;
    }
    public String getUrl() {
        return url;
    }
    public String getVersion() {
        return version;
    }

    /**
     * Builds a debug string in which inherited values are read through their getters, while the
     * book's own values come straight from its fields.
     */
    @Override
    public String toString() {
        return "Book{" + "category='" + getCategory() + '\'' + ", description='" + getDescription() + '\'' + ", hasCues=" + hasCuePoints() + ", height=" + height + ", width=" + width + ", id='" + getId() + '\'' + ", name='" + getName() + '\'' + ", orientation=" + orientation + ", thumbnailUrl='" + getThumbnailUrl()
            + '\'' + ", type='" + getTypeName() + '\'' + ", url='" + url + '\'' + ", version='" + version + '\'' + '}';
    }
}
