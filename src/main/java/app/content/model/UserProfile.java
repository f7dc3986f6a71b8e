/*
 * The signed-in user's account data as a feed item: identity, auth token, permissions, avatar and
 * background, payment status, social stats and messages. Most accessors return fields unchanged;
 * getPermissions, getSocial and getDisplayName add defaults or wrapping. The avatar and background
 * are the only fields with setters, and getAvatar and getAvatarUrl read the same field.
 */
package app.content.model;

import social.feed.FeedItem;
import app.content.model.message.Message;
import social.profile.UserStats;
import app.data.messages.MessageHolder;
import app.ui.handlers.ResultVisitor;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * This is a specialized content item that only contains user-specific information.
 *
 *
 */
public class UserProfile extends FeedItem implements Playable, MessageHolder
{
    private String profileId;
    private String uid;
    private Set<String> permissions;
    private String background;
    private String avatar;

    private String authToken;
    private String email;
    private String username;
    private String avatarId;
    private String screenName;
    private int expires;
    private long created;
    private long changed;
    private boolean hasActivePaymentProfile;
    private UserStats social;

    private List<Message> messages;

    private String contentId;

    public String getBackground() {
        return background;
    }

    /**
     * Only rejects null; visitors get no callback for profiles.
     */
    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public String getEmail() {
        return email;
    }

    public int getExpires() {
        return expires;
    }

    /**
     * Never returns null: a missing set becomes an immutable empty set, so callers can test
     * membership directly but cannot add to the result in that case.
     */
    public Set<String> getPermissions() {
        return permissions == null ? Collections.<String>emptySet() : permissions;
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * Passes the social stats, possibly null, to h.a.s.g.
     */
    public h.a.s<UserStats> getSocial() {
        return h.a.s.g(this.social);
    }

    /**
     * The session is the signed-in user's: its id is the user's uid.
     */
    public String getSessionId() {
        return uid;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public boolean hasActivePaymentProfile() {
        return hasActivePaymentProfile;
    }

    /**
     * Also changes what getAvatarUrl returns, since both getters read avatar.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.USER;
    }

    /**
     * Returns the stored list, possibly null, with no copy made.
     */
    @Override
    public List<Message> getMessages() {
        return messages;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarId() {
        return avatarId;
    }

    /**
     * The screen name, or the user name when there is none.
     */
    public String getDisplayName() {
        return screenName != null ? screenName : username;
    }

    public String getAvatarUrl() {
        return avatar;
    }
}
