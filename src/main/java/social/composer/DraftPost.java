/*
 * Carries a post being composed as one serializable value: body text, post type, an optional
 * repost, category, link and media attachments. All of them are set once in the constructor and
 * only read afterwards through the getters.
 */
package social.composer;

import social.feed.CategoryPost;
import social.feed.LinkPost;
import social.feed.Post;
import app.content.model.media.MediaAttachment;

import java.io.Serializable;
import java.util.List;

/**
 * Holds what the user has drafted in the post composer, including the attached content.
 */
public class DraftPost implements Serializable {
    private final String body;
    private final String postType;
    /**
     * Serializing a draft also serializes the repost, category, link and attachments it
     * references, so any non-null one must itself be serializable.
     */
    private final Post repostItem;
    private final CategoryPost category;
    private final LinkPost link;
    private final List<MediaAttachment> attachments;

    /**
     * Each argument is stored as given, with no null checks or copies, so getAttachments returns
     * the caller's own list and later changes to that list show through.
     */
    public DraftPost(String body, String postType, Post repostItem,
                     CategoryPost category, LinkPost link,
                     List<MediaAttachment> attachments) {
        this.body = body;
        this.postType = postType;
        this.repostItem = repostItem;
        this.category = category;
        this.link = link;
        this.attachments = attachments;
    }

    public List<MediaAttachment> getAttachments() {
        return attachments;
    }

    public String getBody() {
        return body;
    }

    public CategoryPost getCategory() {
        return category;
    }

    public LinkPost getLink() {
        return link;
    }

    public String getPostType() {
        return postType;
    }

    public Post getRepostItem() {
        return repostItem;
    }
}
