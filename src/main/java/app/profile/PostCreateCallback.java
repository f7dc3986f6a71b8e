/*
 * Handles the server reply after a PreviewPostFragment submits a post or a repost. On success it
 * records analytics for the kind of post, opens the feed screen, announces the first returned item
 * as changed content, clears the parent CreatePostFragment form and publishes through the editor.
 * A DataRequestException from the try block shows a failure message instead. In every case, the
 * finally block hides the progress indicator and the keyboard and resets the editor's loaded flag.
 */
package app.profile;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.giant.babyeinstein.R;

import app.network.ApiResponse;
import app.network.EventListener;
import app.network.response.PostResponse;
import app.config.ConfigurationLoader;
import app.config2.DialogUtils;
import com.prinorix.config.navigation.Navigator;
import app.events.ContentChangedEvent;
import app.content.model.ContentItem;
import app.playback.SessionState;
import app.columns.CreatePostFragment;

import java.util.List;

import timber.log.Timber;

public final class PostCreateCallback implements EventListener {
    public final PreviewPostFragment editor;

    @Override
    public final void onResponse(ApiResponse apiResponse) {
        PreviewPostFragment editor = this.editor;
        try {
            List items = ((PostResponse) apiResponse.getData()).getItems();
            Timber.d("Post created success");
            // A non-null repost item marks a repost, which is tracked without the post body. Plain
            // posts send their body to trackPostDetails.
            if (editor.post.getRepostItem() != null) {
                App.instance.components.tracker().trackRepost();
                App.instance.components.tracker()
                        .trackPost(editor.getActivity(), ConfigurationLoader.ActionType.REPOST);
            } else {
                App.instance.components.tracker().trackPostDetails(editor.post.getBody());
                App.instance.components.tracker()
                        .trackPost(editor.getActivity(), ConfigurationLoader.ActionType.POST);
            }

            Navigator.openScreen("my%20feed");
            SessionState.INSTANCE.expireReward();
            // An empty item list skips the event, so get(0) is never reached on an empty reply.
            if (!items.isEmpty()) {
                n.c.a.c_2.b().g(new ContentChangedEvent(true, (ContentItem) items.get(0)));
            }
            Fragment childFragment = editor.getParentFragment();
            if (childFragment instanceof CreatePostFragment) {
                ((CreatePostFragment) childFragment).clearForm();
            }
            editor.publishCurrent();
            editor.publishCurrent();
        } catch (DataRequestException e) {
            e.printStackTrace();
            DialogUtils.showMessage(editor.getContext(), R.string.post_failed);
        } finally {
            editor.hideProgress();
            editor.hideKeyboard();
            // Resetting loaded in finally lets the editor submit again after both success and
            // failure.
            editor.loaded = false;
        }
    }

    public PostCreateCallback(PreviewPostFragment editor) {
        this.editor = editor;
    }
}
