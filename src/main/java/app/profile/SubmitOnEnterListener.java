/*
 * Submits the CommentsFragment comment when the soft keyboard fires its Send action.
 */
package app.profile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SubmitOnEnterListener implements TextView.OnEditorActionListener {
    public final CommentsFragment fragment;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        CommentsFragment fragment = this.fragment;
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            fragment.submitComment();
            handled = true;
        }
        // Returning true consumes the Send action. Any other action returns false, so Android's
        // default handling for that action still runs.
        return handled;
    }

    public SubmitOnEnterListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }
}
