/*
 * Records which of four actions on a post (reaction, bookmark, comment, share) are displayed, each
 * as an optional DisplayFlag. Every has method is true only when its flag exists and its display
 * value is true, and each can method returns its has counterpart.
 */
package social.feed;

import java.io.Serializable;

public class PostInteractions implements Serializable {
    private DisplayFlag reaction;
    private DisplayFlag bookmark;
    private DisplayFlag comment;
    private DisplayFlag share;

    public boolean hasBookmark() {
        return bookmark != null && bookmark.isDisplayed();
    }

    public boolean hasComment() {
        return comment != null && comment.isDisplayed();
    }

    public boolean hasReaction() {
        return reaction != null && reaction.isDisplayed();
    }

    public boolean hasShare() {
        return share != null && share.isDisplayed();
    }

    public boolean canBookmark() {
        return hasBookmark();
    }

    public boolean canComment() {
        return hasComment();
    }

    public boolean canReact() {
        return hasReaction();
    }

    public boolean canShare() {
        return hasShare();
    }

    public static class DisplayFlag implements Serializable {
        private Boolean display;

        public boolean isDisplayed() {
            // A null display reads as false, so a flag must say true explicitly for its action to
            // show.
            return display != null && display;
        }
    }
}
