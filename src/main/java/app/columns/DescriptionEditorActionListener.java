/*
 * Editor-action listener that triggers link-preview generation when the keyboard's Done or Go
 * action is pressed.
 */
package app.columns;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class DescriptionEditorActionListener implements TextView.OnEditorActionListener {
    public final CreatePostFragment fragment;

    public DescriptionEditorActionListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only Done and Go are consumed; returning false for other actions lets the default
        // handling, such as moving focus on Next, go ahead.
        if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_GO)) {
            fragment.generateLinkPreview();
            handled = true;
        }
        return handled;
    }
}
