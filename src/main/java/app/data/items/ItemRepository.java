/*
 * Keeps its own list of the feed items it is given, left empty when given null.
 */
package app.data.items;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed items the configuration names.
 */
public class ItemRepository {
    public final List<Object> items = new ArrayList<>();

    public ItemRepository(List<?> items) {
        if (items != null) {
            // Adding into a new list means later additions or removals in the caller's list do not
            // change items.
            this.items.addAll(items);
        }
    }
}
