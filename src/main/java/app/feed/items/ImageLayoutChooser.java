/*
 * Gives every item routed here the plain image row layout; ItemAdapter routes link items here,
 * whatever the item or feed filter holds.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class ImageLayoutChooser implements ItemAdapter.ViewTypeChooser {
   public static final ImageLayoutChooser INSTANCE = new ImageLayoutChooser();

   @Override
   public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
      return ItemAdapter.ItemType.IMAGE;
   }
}
