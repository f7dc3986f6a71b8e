/*
 * Keeps the CreatePostFragment it was built with, for use as the back-press listener of the custom
 * edit text.
 */
package app.columns;

import com.prinorix.ui.view.custom.BackPressHandledEditText;

public final class BackPressListener implements BackPressHandledEditText.OnBackPressedListener {
    public final CreatePostFragment fragment;

    public BackPressListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }
}
