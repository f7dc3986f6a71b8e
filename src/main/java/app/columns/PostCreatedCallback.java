/*
 * Handles the reply to creating a post: on success it clears the form, opens the "my%20feed" deep
 * link, calls expireReward on the session state and posts a ContentChangedEvent carrying the first
 * created item. A DataRequestException prints its trace and shows a failure toast. The finally
 * block hides progress and keyboard and clears pendingSubmit, so a new submission can start.
 */
package app.columns;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.config.ConfigurationLoader;
import app.config.events.AppActions;
import app.config2.DialogUtils;
import app.content.model.ContentItem;
import app.events.ContentChangedEvent;
import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;
import app.playback.SessionState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class PostCreatedCallback implements EventListener {
    public final CreatePostFragment fragment;

    public PostCreatedCallback(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            List posts = ((PostResponse) response.getData()).getItems();
            Timber.d("Post created success");
            App.instance.services.analytics();
            final ConfigurationLoader.ActionType actionType;
            // A non-null sharedPost marks the action as a repost, otherwise as a plain post; k0()
            // is called in both branches.
            if (fragment.sharedPost != null) {
                actionType = ConfigurationLoader.ActionType.REPOST;
                fragment.k0();
            } else {
                actionType = ConfigurationLoader.ActionType.POST;
                fragment.postType.name();
                fragment.k0();
            }
            fragment.clearForm();
            AppActions.openDeepLink("my%20feed");
            SessionState.INSTANCE.expireReward();
            // The event is posted only when the server returned at least one item.
            if (!posts.isEmpty()) {
                EventBus.getDefault().post(new ContentChangedEvent(true, (ContentItem) posts.get(0)));
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
            DialogUtils.showToast(fragment.n0(), R.string.post_failed);
        }
        finally {
            fragment.hideProgress();
            fragment.hideKeyboard();
            fragment.pendingSubmit = false;
        }
    }
}
