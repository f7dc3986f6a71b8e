/*
 * Retries a comment by running CommentsFragment.submitComment again when the attached view is
 * clicked.
 */
package app.profile;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final CommentsFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.submitComment();
    }

    public RetryClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

}
