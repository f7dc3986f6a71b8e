/*
 * Picks a user row by the item's display type. "stats" is checked before "header", so an item
 * matching both gets USER_STATS, and any other display type falls back to the plain USER row.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class UserLayoutChooser implements ItemAdapter.ViewTypeChooser {
   public final ItemAdapter adapter;

   public UserLayoutChooser(ItemAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
      return item.isDisplayType("stats") ? ItemAdapter.ItemType.USER_STATS : item.isDisplayType("header") ? ItemAdapter.ItemType.USER_HEADER : ItemAdapter.ItemType.USER;
   }
}
