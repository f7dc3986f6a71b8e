package app.events;

import social.feed.CategoryPost;

/**
 * Posted when a category is picked for the post being written.
 */
public class CategoryEvent {
    public final CategoryPost category;

    public CategoryEvent(CategoryPost category) {
        this.category = category;
    }
}
