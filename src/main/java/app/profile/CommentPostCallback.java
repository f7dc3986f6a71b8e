/*
 * Handles the server reply after a comment is posted from CommentsFragment. On success it clears
 * the comment box, calls the fragment's k0, and posts a ContentChangedEvent and a
 * CommentsCountEvent for the first returned comment. On a DataRequestException it prints the trace
 * and shows the comment_failed error. In every case the finally block hides the fragment's
 * progress indicator.
 */
package app.profile;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;
import app.config.ConfigurationLoader;
import app.config2.DialogUtils;
import social.feed.CommentPost;
import app.analytics.AnalyticsTracker;
import app.events.CommentsCountEvent;
import app.events.ContentChangedEvent;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class CommentPostCallback implements EventListener {

    public final CommentsFragment fragment;

    @Override
    public final void onResponse(ApiResponse response) {
        CommentsFragment fragment = this.fragment;
        try {
            // If a DataRequestException is thrown here, the box is not cleared and no events are
            // posted.
            List list = ((PostResponse) response.getData()).getItems();
            Timber.d("Comment added");
            fragment.commentEditText.setText("");
            Objects.requireNonNull(App.instance.config.getCoppaManager());
            AnalyticsTracker coppaManager = App.instance.config.getCoppaManager();
            fragment.k0();
            ConfigurationLoader.ActionType actionType = ConfigurationLoader.ActionType.COMMENT;
            Objects.requireNonNull(coppaManager);
            // A reply with no items posts no events, although the text box has already been
            // cleared.
            if (!list.isEmpty()) {
                CommentPost post = (CommentPost) list.get(0);
                n.c.a.c_2.b().g(new ContentChangedEvent(true, post));
                // The count event is keyed by the resolved id of the post being commented on.
                n.c.a.c_2.b().g(new CommentsCountEvent(fragment.post.getResolvedId(), true));
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
            DialogUtils.showError(fragment.getContext(), R.string.comment_failed);
        } finally {
            // This runs on success and on failure, so the progress indicator is hidden after
            // either outcome.
            fragment.hideProgress();
        }
    }

    public CommentPostCallback(CommentsFragment fragment) {
        this.fragment = fragment;
    }
}
