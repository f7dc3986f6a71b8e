/*
 * Chooses the simple row, or its detailed variant when the feed filter has showDetails set;
 * ItemAdapter uses it for collections, playlists, radio stations and shows.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class SimpleLayoutChooser implements ItemAdapter.ViewTypeChooser {
   public final ItemAdapter adapter;

   public SimpleLayoutChooser(ItemAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
      return filter.showDetails ? ItemAdapter.ItemType.SIMPLE_WITH_DETAILS : ItemAdapter.ItemType.SIMPLE;
   }
}
