/*
 * Handles a selected ContentItem. If ConfigurationLoader.isVideo holds for the playback holder's
 * current item, Navigator opens the item directly. Otherwise the view at the fragment's selected
 * position in its recycler view is looked up, and RowFocusConsumer passes it with the item to the
 * fragment's onItemClick.
 */
package app.tv.detail;

import com.prinorix.app.App;

import app.config.ConfigurationLoader;
import app.content.model.ContentItem;
import app.feed.items.FeedController;
import com.prinorix.config.navigation.Navigator;

import h.a.i0.d_2;

public final class ItemSelectConsumer implements d_2 {

    public final BaseRowsFragment fragment;

    public ItemSelectConsumer(BaseRowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final Object value) {
        final ContentItem item = (ContentItem) value;
        if (ConfigurationLoader.isVideo(App.instance.services.getPlaybackHolder().currentItemSingle())) {
            Navigator.openItem(item);
        } else {
            // Position 0 is supplied as the fallback when no selected position can be read.
            final int position = (Integer) this.fragment.selectedItemStream()
                    .e(FeedController::getSelectedPosition)
                    .i(0);
            // ViewHolderLookup gets the position, then ViewHolderMapper reads field c of its
            // result; the consumer runs only when that is non-null.
            final h.a.s view = h.a.s.g(this.fragment.recyclerView)
                    .e(new ViewHolderLookup(position))
                    .e(ViewHolderMapper.INSTANCE);
            final RowFocusConsumer consumer = new RowFocusConsumer(this.fragment, item);
            final Object found = view.a;
            if (found != null)
                consumer.accept(found);
        }
    }
}
