/*
 * Profile counters for a user (followers, following, posts), a following flag and a biography, all
 * stored as strings. The increment and decrement methods parse a counter, write the new value back
 * into the field and return the stored string.
 */
package social.profile;

import android.text.TextUtils;

import app.ui.handlers.LabelUtils;

import java.io.Serializable;

public final class UserStats implements Serializable {
    private String numFollowing;
    private String numFollowers;
    private String numPosts;
    private String isFollowing;
    private String biography;

    /**
     * Writes only when the parsed count is above zero, so a zero or unparseable value is returned
     * as it was stored, possibly null.
     */
    public String decrementFollowers() {
        int numFollowers = LabelUtils.parseInt(this.numFollowers, 0);
        if (numFollowers > 0) this.numFollowers = String.valueOf(numFollowers - 1);
        return this.numFollowers;
    }

    public String decrementFollowing() {
        int numFollowers = LabelUtils.parseInt(this.numFollowing, 0);
        if (numFollowers > 0) this.numFollowing = String.valueOf(numFollowers - 1);
        return this.numFollowing;
    }

    public String decrementPosts() {
        int postCount = parsePostCount();
        // "5" becomes "4", while "0" or null is left and returned unchanged.
        if (postCount > 0) numPosts = String.valueOf(postCount - 1);
        return numPosts;
    }

    public String getBiography() {
        return biography;
    }

    public String getNumFollowers() {
        return numFollowers;
    }

    public String getNumFollowing() {
        return numFollowing;
    }

    public String getNumPosts() {
        return numPosts;
    }

    public int parsePostCount() {
        // Null, empty or non-digit counts read as 0.
        if (TextUtils.isEmpty(numPosts) || !TextUtils.isDigitsOnly(numPosts)) return 0;
        return Integer.parseInt(numPosts);
    }

    public String incrementFollowers() {
        return numFollowers = String.valueOf(LabelUtils.parseInt(numFollowers, 0) + 1);
    }

    public String incrementFollowing() {
        return numFollowing = String.valueOf(LabelUtils.parseInt(numFollowing, 0) + 1);
    }

    public String incrementPosts() {
        // Always writes a value, so a null count becomes "1" and "4" becomes "5".
        return numPosts = String.valueOf(parsePostCount() + 1);
    }

    public boolean isFollowing() {
        // Case is ignored, so "TRUE" also counts; anything else, including null, is false.
        return "true".equalsIgnoreCase(isFollowing);
    }

    public void setFollowing(boolean following) {
        isFollowing = following ? "true" : "false";
    }
}
