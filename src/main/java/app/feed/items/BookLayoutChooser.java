/*
 * Picks the book row layout for a feed item, switching to the detailed book layout whenever the
 * feed filter has showDetails set.
 */
package app.feed.items;

import app.content.model.ContentItem;

public final class BookLayoutChooser implements ItemAdapter.ViewTypeChooser {
   public static final BookLayoutChooser INSTANCE = new BookLayoutChooser();

   @Override
   public final ItemAdapter.ItemType choose(ContentItem item, FeedFilter filter) {
      return filter.showDetails ? ItemAdapter.ItemType.BOOK_WITH_DETAILS : ItemAdapter.ItemType.BOOK;
   }
}
