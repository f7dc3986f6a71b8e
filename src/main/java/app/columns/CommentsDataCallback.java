/*
 * Handles a column page's network response by hiding progress, possibly calling Z() on the m0()
 * result, then merging the payload into column items and appending them to the feed adapter. The
 * footer flag is set from whether the adapter's raw count has reached the server total, and the
 * fragment becomes the adapter's listener. A DataRequestException is logged and otherwise
 * swallowed.
 */
package app.columns;

import com.prinorix.network.exception.DataRequestException;

import app.feed.items.BaseFeedAdapter;
import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;
import app.playback.ops.AbstractItemsFragment;
import app.content.model.Content;

import java.util.List;

import timber.log.Timber;

public final class CommentsDataCallback implements EventListener {
    public final ColumnPageFragment fragment;

    public CommentsDataCallback(ColumnPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            fragment.hideProgress();
            // Z() runs only when F0() is true and K() on the same object reports more than zero.
            if (fragment.F0()) {
                d.n.b.r fragmentManager = fragment.m0();
                if (fragmentManager.K() > 0) {
                    fragmentManager.Z();
                }
            }
            PostResponse postResponse = (PostResponse) response.getData();
            // A null payload skips all list work, so neither the adapter nor the empty-list
            // warning is touched.
            if (postResponse != null) {
                List<Content> items = AbstractItemsFragment.mergeItems(postResponse, fragment.columnConfig);
                Timber.d("onDataReceived: %s", items.size());
                if (!items.isEmpty()) {
                    fragment.adapter.items.addAll(items);
                    BaseFeedAdapter baseFeedAdapter = fragment.adapter;
                    // The footer stays on while more items remain: 20 raw items against a total of
                    // 50 keep it, and 50 of 50 drop it.
                    boolean z = true;
                    if (baseFeedAdapter.getRawItemCount() >= ((PostResponse) response.getData()).getTotalCount()) {
                        z = false;
                    }
                    baseFeedAdapter.hasFooter = z;
                    baseFeedAdapter.listener = fragment;
                    // notifyDataSetChanged can throw IllegalStateException while the list scrolls;
                    // it is caught and logged, and the new items have already been added.
                    try {
                        baseFeedAdapter.notifyDataSetChanged();
                        return;
                    } catch (IllegalStateException e) {
                        Timber.w("Can't notify when Recycler View Scrolling");
                        return;
                    }
                }
                Timber.w("list objects for '%s' is empty", fragment.columnConfig.getName());
            }
        } catch (DataRequestException e) {
            Timber.e(e);
        }
    }
}
