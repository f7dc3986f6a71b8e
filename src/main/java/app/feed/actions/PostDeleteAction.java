/*
 * Handles the reply to a post delete request as a PlaylistCallback. onResponse reads the response
 * data, skips the session reward and disables the post's item in the holder. On a
 * DataRequestException it logs the error and shows the delete-failed message instead. hideProgress
 * runs on the holder in the finally block, whether or not the request succeeded.
 */
package app.feed.actions;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader.ActionType;
import app.config2.DialogUtils;
import app.playback.SessionState;
import app.network.PlaylistCallback;
import app.network.PlaylistResponse;
import social.feed.CommentPost;

import java.util.Objects;
import timber.log.Timber;

public final class PostDeleteAction implements PlaylistCallback {

    public final PostViewHolder presenter;
    public final CommentPost post;

    public PostDeleteAction(PostViewHolder presenter, CommentPost post) {
        this.presenter = presenter;
        this.post = post;
    }

    @Override
    public final void onResponse(PlaylistResponse response) {
        try {
            // The return value is unused. A DataRequestException thrown here or by any later step
            // skips the remaining steps.
            response.getData();
            SessionState.INSTANCE.skipReward();
            Objects.requireNonNull(App.instance.services.analytics());
            presenter.c.getContext();
            ActionType action = ActionType.POST;
            Objects.requireNonNull(App.instance.services.analytics());
            presenter.disableItem(post);
        } catch (DataRequestException e) {
            Timber.e(e);
            DialogUtils.showMessage(presenter.c.getContext(), R.string.post_delete_failed);
        } finally {
            presenter.hideProgress();
        }
    }

}
