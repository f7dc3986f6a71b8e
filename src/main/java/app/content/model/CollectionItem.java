/*
 * Content item of the COLLECTION type that reports its group definitions for grouped display. It
 * also carries a media source and a child count, and it dispatches to the visitor's
 * visitCollection.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionItem
        extends ContentItem
        implements Grouped {

    private MediaSource media;
    private List<GroupInfo> groups;
    @SerializedName("child_count")
    private String children;

    @Override
    public void accept(ResultVisitor visitor) {
        visitor.visitCollection(this);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.COLLECTION;
    }

    @Override
    public List<GroupInfo> getGroups() {
        return groups;
    }

    /**
     * child_count arrives as a string: null gives 0, and a non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getChildCount() {
        return children != null ? Integer.parseInt(children) : 0;
    }

}
