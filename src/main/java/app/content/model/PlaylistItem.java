/*
 * Playable, grouped content of the PLAYLIST type that carries a total duration and a child count.
 * It dispatches to the visitor's visitPlaylist.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistItem
        extends ContentItem
        implements Playable, Grouped {

    private long totalDuration;
    @SerializedName("child_count")
    private String children;
    private List<GroupInfo> groups;

    @Override
    public void accept(ResultVisitor visitor) {
        visitor.visitPlaylist(this);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.PLAYLIST;
    }

    @Override
    public List<GroupInfo> getGroups() {
        return groups;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * child_count arrives as a string: null gives 0, and a non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getChildCount() {
        return children != null ? Integer.parseInt(children) : 0;
    }

}
