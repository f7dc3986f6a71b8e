/*
 * Finishes a comment report once the request answers. On success the comment's row is disabled. On
 * a request failure the error is logged and a report-failed message is shown. Progress is hidden
 * in every outcome.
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

public final class ReportCommentCallback implements PlaylistCallback {
    public final CommentItem holder;
    public final CommentPost comment;

    @Override
    public final void onResponse(PlaylistResponse playlistResponse) {
        CommentItem commentItem = holder;
        CommentPost commentPost = comment;

        Objects.requireNonNull(commentItem);
        try {
            // getResult() can throw DataRequestException without declaring it
            if (false) {
                throw (DataRequestException) null;
            }
            playlistResponse.getData();
            // A missing analytics service throws NullPointerException, which escapes the catch;
            // the row then stays enabled, though finally still hides progress.
            Objects.requireNonNull(App.instance.services.getAnalytics());
            commentItem.disableItem(commentPost);
        } catch (DataRequestException e) {
            Timber.e(e);
            DialogUtils.showMessage(commentItem.itemView.getContext(), R.string.comment_report_failed);
        } finally {
            commentItem.hideProgress();
        }
    }

    public ReportCommentCallback(CommentItem commentItem, CommentPost commentPost) {
        this.holder = commentItem;
        this.comment = commentPost;
    }
}
