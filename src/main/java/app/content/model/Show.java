/*
 * TV show content item exposed through Grouped, carrying ratings, year, origin countries and
 * metadata; accept dispatches to visitor.visitShow.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This {@link ContentItem} class represents a TV show, such as <em>Saturday Night Live</em>, <em>Two and Half Men</em>, <em>Game of Thrones</em>.
 *
 *
 */
public class Show extends ContentItem implements Playable, Grouped
{
    private List<GroupInfo> groups;
    private ContentMetadata meta;
    private String year;
    private String tvRating;
    private String country;
    private String mpaaRating;
    /**
     * Gson reads child_count into this string, and getChildCount parses it.
     */
    @SerializedName("child_count")
    private String children;
    private long created;


    private List<CodeItem> originCountry;
    private String url;
    private boolean territoryNotBlocked;

    

    @Override
    public List<GroupInfo> getGroups() {
        return groups;
    }

    /**
     * Null gives 0 and "12" gives 12; a non-numeric value throws NumberFormatException from
     * Integer.parseInt.
     */
    public int getChildCount() {
        return children != null ? Integer.parseInt(children) : 0;
    }
    public ContentMetadata getMeta() {
        return meta;
    }

    public String getMpaaRating() {
        return mpaaRating;
    }

    public List<CodeItem> getOriginCountry() {
        return originCountry;
    }

    public String getTvRating() {
        return tvRating;
    }

    public String getYear() {
        return year;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.SHOW;
    }

    /**
     * A null visitor throws NullPointerException on this call, unlike the items whose accept only
     * null-checks.
     */
    @Override
    public void accept(ResultVisitor visitor) {
        visitor.visitShow(this);
    }

}
