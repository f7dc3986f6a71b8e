/*
 * Click handler that publishes a draft from a preview screen. When a draft exists and no send has
 * started, it marks the fragment as loaded, shows progress and passes the draft to createPost.
 * PostCreateCallback receives the reply.
 */
package app.profile;

import com.prinorix.app.App;

public final class FollowClickListener implements android.view.View.OnClickListener {
    public final  app.profile.PreviewPostFragment fragment;

    @Override()
    public final void onClick(android.view.View view) {
        // "loaded" keeps a second tap from sending the post again
        if ((((this.fragment.post == null) || this.fragment.loaded)))
            return;
        
        this.fragment.loaded = true;
        this.fragment.showProgress();
        app.network.ApiProvider provider = App.instance.services.apiClient;
        social.composer.DraftPost it = this.fragment.post;
        app.profile.PostCreateCallback callback = new app.profile.PostCreateCallback(this.fragment);
        ((app.network.ApiClient) provider).createPost(it, callback);
    }

    public FollowClickListener(app.profile.PreviewPostFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
