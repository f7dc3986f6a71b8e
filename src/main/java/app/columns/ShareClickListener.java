/*
 * Click listener that opens the post preview on its fragment, the same action as
 * ButtonClickListener.
 */
package app.columns;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final CreatePostFragment fragment;

    public ShareClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openPreview();
    }
}
