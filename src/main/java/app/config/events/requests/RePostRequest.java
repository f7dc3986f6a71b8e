package app.config.events.requests;

import social.feed.Post;

/**
 * Posted on the event bus to start a repost of a post.
 */
public class RePostRequest {

    public final Post post;

    public RePostRequest(Post post) {
        this.post = post;
    }

    public Post getPost() {
        return post;
    }
}
