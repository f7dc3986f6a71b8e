/*
 * Click listener whose only action is to ask the fragment to generate a link preview; the clicked
 * view is ignored.
 */
package app.columns;

import android.view.View;

public final class ClickSendListener implements View.OnClickListener {
    public final CreatePostFragment fragment;

    public ClickSendListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.generateLinkPreview();
    }
}
