package app.config.events.post;

import social.feed.Post;

/**
 * Posted on the event bus to open the comments of a post.
 */
public class PostEvent {

    public final Post post;

    public PostEvent(Post post) {
        this.post = post;
    }

    public Post getPost() {
        return post;
    }
}
