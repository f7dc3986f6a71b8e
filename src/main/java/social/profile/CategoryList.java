/*
 * Serializable wrapper around a list of category posts; getItems returns the same list as
 * getCategories.
 */
package social.profile;

import social.feed.CategoryPost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CategoryList implements Serializable {
    private List<CategoryPost> categories;

    public List<CategoryPost> getCategories() {
        // A null list yields a fresh empty list on each call, so additions to it are not stored
        // and setCategories must be used instead.
        return categories == null ? new ArrayList<>() : categories;
    }

    public void setCategories(List<CategoryPost> categories) {
        this.categories = categories;
    }

    public List<CategoryPost> getItems() {
        return getCategories();
    }
}
