/*
 * Handles the featured pager's reply by hiding progress; a non-empty list gets looping wrap-around
 * copies, is handed to the fragment, and controls are hidden if the adapter is empty. An empty
 * list logs a warning when a row is set, and both that case and a DataRequestException end with
 * controls hidden.
 */
package app.ui.featured;

import com.prinorix.network.exception.DataRequestException;

import app.content.model.ContentItem;
import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;

import h.a.s;

import java.util.List;

import timber.log.Timber;

public final class FeedListCallback implements EventListener {
    public final FeaturedFragment pagerFragment;

    public FeedListCallback(FeaturedFragment pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            pagerFragment.hideProgress();
            List list = ((PostResponse) response.getData()).getItems();
            if (list.size() > 0) {
                Object prefixItem = s.g(null).a;
                if (prefixItem != null) {
                    list.add(0, (ContentItem) prefixItem);
                }
                // Wrap around for looping: last item in front, first item at the end
                ContentItem first = (ContentItem) list.get(0);
                // Items A, B, C become C, A, B, C, A; first is captured before this insert shifts
                // every index.
                list.add(0, (ContentItem) list.get(list.size() - 1));
                list.add(first);
                pagerFragment.loadItems(((PostResponse) response.getData()).getItems());

                boolean hideControls = (pagerFragment.adapter == null) || (pagerFragment.adapter.getCount() == 0);
                pagerFragment.setControlsHidden(hideControls);
                return;
            }
            if (pagerFragment.row != null) {
                Timber.w("list objects for '%s' is empty", pagerFragment.row.getName());
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
        pagerFragment.setControlsHidden(true);
    }
}
