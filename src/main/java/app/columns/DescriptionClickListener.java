/*
 * Click listener that shares the fragment's link preview if one exists, otherwise its shared post;
 * with neither set, the click does nothing.
 */
package app.columns;

import android.view.View;

import app.config.events.AppActions;

public final class DescriptionClickListener implements View.OnClickListener {
    public final CreatePostFragment fragment;

    public DescriptionClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The link preview takes precedence over the shared post.
        if (fragment.linkPreview != null) {
            AppActions.share(fragment.linkPreview);
            return;
        }
        if (fragment.sharedPost != null) {
            AppActions.share(fragment.sharedPost);
        }
    }
}
