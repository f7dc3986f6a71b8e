/*
 * Gives every item routed here the one category row layout, whatever the item or feed filter
 * holds.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class CategoryLayoutChooser implements ItemAdapter.ViewTypeChooser {
   public static final CategoryLayoutChooser INSTANCE = new CategoryLayoutChooser();

   @Override
   public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
      return ItemAdapter.ItemType.CATEGORY;
   }
}
