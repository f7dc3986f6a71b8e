package social.content;

import com.giant.babyeinstein.R;

/**
 * The kinds of post the composer offers. Each has the id of its option button and the permission
 * a user needs to create it.
 */
public enum ContentEntry {
    STATUS(R.id.post_create_status, "SCS"),
    LINK(R.id.post_create_link, "SCL"),
    IMAGE(R.id.post_create_image, "SCI"),
    VIDEO(R.id.post_create_video, "SCV");

    private final int id;
    private final String item;

    ContentEntry(int id, String item) {
        this.id = id;
        this.item = item;
    }

    public int getId() {
        return id;
    }

    /**
     * The permission that lets a user create this kind of post.
     */
    public String getItem() {
        return item;
    }
}
