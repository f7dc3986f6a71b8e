/*
 * Social figures for a post: comment and share counts as strings, the allowed interactions and the
 * list of reactions. getPermissions, getCommentCount and getShareCount return the same values as
 * getInteractions, getNumComments and getNumShares.
 */
package social.feed;

import android.text.TextUtils;

import h.a.s;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SocialCounts implements Serializable {
    private String numComments;
    private String numShares;
    private PostInteractions interactions;
    private List<Reaction> reactions;

    public s<PostInteractions> getInteractions() {
        return s.g(interactions);
    }

    public String getNumComments() {
        return numComments;
    }

    public String getNumShares() {
        return numShares;
    }

    public List<Reaction> getReactions() {
        // A null list reads as an immutable empty list, so callers cannot add reactions to it.
        return reactions == null ? Collections.emptyList() : reactions;
    }

    public void adjustComments(boolean increase) {
        // Only adjusts the count when it holds a number.
        if (!TextUtils.isEmpty(numComments) && TextUtils.isDigitsOnly(numComments)) {
            int comments = Integer.parseInt(numComments);
            // Decreasing never goes below zero: "3" with increase true becomes "4", and "0" with
            // increase false stays "0".
            if (increase) comments++;
            else if (comments > 0) comments--;
            numComments = String.valueOf(comments);
        }
    }

    /**
     * The interactions decide which actions a post allows.
     */
    public s<PostInteractions> getPermissions() {
        return getInteractions();
    }

    public String getCommentCount() {
        return getNumComments();
    }

    public String getShareCount() {
        return getNumShares();
    }
}
