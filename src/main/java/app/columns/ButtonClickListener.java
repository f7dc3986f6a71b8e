/*
 * Click listener that opens the post preview on the fragment it was built with; the clicked view
 * is ignored.
 */
package app.columns;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final CreatePostFragment fragment;

    public ButtonClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openPreview();
    }
}
