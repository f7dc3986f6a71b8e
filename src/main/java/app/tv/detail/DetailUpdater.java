package app.tv.detail;

import androidx.fragment.app.Fragment;

import app.content.model.ContentItem;
import app.events.ui.FooterUpdateEvent;
import app.feed.items.FeedController;

/**
 * Sets the footer of a TV section to describe the selected item of the row that has the focus.
 * Does nothing before the view exists or when no row has a selected item.
 */
public final class DetailUpdater implements Runnable {
    public final TvSectionFragment fragment;
    public final FooterUpdateEvent event;

    public DetailUpdater(TvSectionFragment fragment, FooterUpdateEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        if (this.fragment.footerView == null || !this.fragment.isAdded()) {
            return;
        }
        for (Fragment child : this.fragment.m0().N()) {
            if (child instanceof BaseRowsFragment && child.G != null && child.G.hasFocus()) {
                final FeedController controller = (FeedController) ((BaseRowsFragment) child).selectedItemStream().a;
                final ContentItem item = controller != null ? controller.getSelectedItem() : null;
                if (item != null) {
                    this.fragment.footerView.setLabel(this.fragment.getFooterLabel(item, item.getResolvedId()));
                }
                return;
            }
        }
    }
}
