/*
 * An avatar content item whose id comes from its own avatarId when set, and otherwise from the
 * inherited id.
 */
package app.content.model;

import app.ui.handlers.ResultVisitor;

import java.util.Objects;

public class Avatar extends ContentItem
{
    /** The identifier of this avatar. */
    private String avatarId;
    private String avatarName;


    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.AVATAR;
    }

    /**
     * A null avatarId defers to ContentItem's id; an empty string is still returned as the id.
     */
    @Override
    public String getId() {
        return avatarId == null ? super.getId() : avatarId;
    }

}
