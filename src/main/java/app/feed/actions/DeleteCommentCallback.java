/*
 * Finishes a comment deletion once the request answers. On success it announces a changed comment
 * count for the parent and disables the comment's row. On a request failure it logs the error and
 * shows a delete-failed message. The row's progress indicator is hidden in every outcome by the
 * finally block.
 */
package app.feed.actions;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.events.CommentsCountEvent;
import app.analytics.AnalyticsTracker;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import app.tracking.ContentKind;
import social.feed.CommentPost;

import java.util.Objects;

import timber.log.Timber;

public final class DeleteCommentCallback implements PlaylistCallback {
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
            // A missing analytics service throws NullPointerException, which the catch does not
            // handle. It propagates after finally has hidden the progress, and the row stays
            // enabled.
            Objects.requireNonNull(App.instance.services.getAnalytics());
            AnalyticsTracker tracker = App.instance.services.getAnalytics();
            commentItem.itemView.getContext();
            ContentKind kind = ContentKind.COMMENT;
            Objects.requireNonNull(tracker);
            // The count event names the comment's parent, not the comment itself, and is sent
            // before the row is disabled.
            n.c.a.c_2.b().g(new CommentsCountEvent(commentPost.getParentId(), false));
            commentItem.disableItem(commentPost);
        } catch (DataRequestException e) {
            Timber.e(e);
            DialogUtils.showMessage(commentItem.itemView.getContext(), R.string.comment_delete_failed);
        } finally {
            commentItem.hideProgress();
        }
    }

    public DeleteCommentCallback(CommentItem commentItem, CommentPost commentPost) {
        this.holder = commentItem;
        this.comment = commentPost;
    }
}
