/*
 * Full post: a CommentPost that reports the POST content type and carries social counts, and whose
 * getInteractions returns the same object as getSocial.
 */
package social.feed;

import app.ui.handlers.ResultVisitor;
import app.content.model.ContentType;

import java.util.Objects;

public class Post extends CommentPost {
    private SocialCounts social;

    @Override
    public ContentType getContentType() {
        return ContentType.POST;
    }

    @Override
    public void accept(ResultVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public SocialCounts getSocial() {
        // Created on first access and kept, so later calls share one SocialCounts and changes such
        // as adjustComments persist on this post.
        if (social == null) social = new SocialCounts();
        return social;
    }

    /**
     * The social counts and interactions, under the name the feed calls them by.
     */
    public SocialCounts getInteractions() {
        return getSocial();
    }

    public boolean isBookmarked() {
        return isFavorite();
    }
}
