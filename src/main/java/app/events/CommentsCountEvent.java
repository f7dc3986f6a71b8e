package app.events;

/**
 * Posted when a comment is added (count true) or deleted (count false) under a post.
 */
public class CommentsCountEvent {
    public final String postId;
    public final boolean count;

    public CommentsCountEvent(String postId, boolean count) {
        this.postId = postId;
        this.count = count;
    }
}
