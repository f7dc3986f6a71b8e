/*
 * Comment in the feed, built on FeedItem, that adds a permission set, the author's profile and an
 * enabled flag. Its getters turn absent values into defaults: no permissions reads as an empty set
 * and no flag reads as enabled. getAuthor, getTags, isInteractive and getPostId return the same
 * values as getUserInfo, getPermissions, isEnabled and the inherited getId.
 */
package social.feed;

import app.ui.handlers.ResultVisitor;
import app.content.model.ContentType;
import app.content.model.Playable;
import app.content.model.UserProfile;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public class CommentPost extends FeedItem implements Playable {
    private Set<String> permissions;
    /**
     * Gson maps this field to the JSON key user.
     */
    @SerializedName("user")
    private UserProfile userInfo;
    private Boolean isEnabled;

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.COMMENT;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public Set<String> getPermissions() {
        // A null set becomes Collections.emptySet(), which is immutable, so callers must not add
        // to the result and should use setPermissions instead.
        return permissions == null ? Collections.emptySet() : permissions;
    }

    public void setPermissions(Set<String> permissions) {
        this.permissions = permissions;
    }

    public UserProfile getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserProfile userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isEnabled() {
        // Null counts as enabled, so only an explicit false disables the comment.
        return isEnabled == null || isEnabled;
    }

    public UserProfile getAuthor() {
        return getUserInfo();
    }

    /**
     * The permission codes, read as tags by the views that show or hide actions.
     */
    public Set<String> getTags() {
        return getPermissions();
    }

    public boolean isInteractive() {
        return isEnabled();
    }

    public String getPostId() {
        return getId();
    }
}
