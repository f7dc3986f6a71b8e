/*
 * Click listener that builds a draft post from the fragment and sends it, with PostCreatedCallback
 * handling the reply.
 */
package app.columns;

import android.view.View;

import com.prinorix.app.App;

import app.network.ApiClient;
import app.network.ApiProvider;
import social.composer.DraftPost;

public final class RepostClickListener implements View.OnClickListener {
    public final CreatePostFragment fragment;

    public RepostClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DraftPost post = fragment.buildPost();
        // pendingSubmit blocks repeated taps: it is set here and cleared only by
        // PostCreatedCallback, and a null draft sends nothing.
        if ((post != null) && !fragment.pendingSubmit) {
            fragment.pendingSubmit = true;
            fragment.showProgress();
            ApiProvider apiClient = App.instance.services.apiClient;
            ((ApiClient) apiClient).createPost(post, new PostCreatedCallback(fragment));
        }
    }
}
