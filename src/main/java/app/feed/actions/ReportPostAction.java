/*
 * Response callback for reporting a post. On success the post row is disabled and collapsed; on a
 * DataRequestException the error is logged and a failure toast is shown.
 */
package app.feed.actions;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import social.feed.CommentPost;

import java.util.Objects;

import timber.log.Timber;

public final class ReportPostAction implements PlaylistCallback {
    public final PostViewHolder $holder;
    public final CommentPost $item;

    public ReportPostAction(PostViewHolder postViewHolder, CommentPost CommentPost) {
        this.$holder = postViewHolder;
        this.$item = CommentPost;
    }

    @Override
    public final void onResponse(PlaylistResponse playlistResponse) {
        PostViewHolder postViewHolder = this.$holder;
        CommentPost CommentPost = this.$item;
        try {
            // getData is called only for the exception it can throw; the returned data is unused.
            playlistResponse.getData();
            Objects.requireNonNull(App.instance.services.getAnalytics());
            postViewHolder.disableItem(CommentPost);
        } catch (DataRequestException e) {
            Timber.e(e);
            DialogUtils.showToast(postViewHolder.itemView.getContext(), (int) R.string.post_report_failed);
        } finally {
            // Runs on success, failure and unexpected exceptions alike, so the row's progress
            // indicator never stays visible after the response.
            postViewHolder.hideProgress();
        }
    }
}
