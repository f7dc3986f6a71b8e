/*
 * Click handler that sends a back press to the activity hosting a PreviewPostFragment.
 */
package app.profile;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class BackClickListener implements View.OnClickListener {
    public final PreviewPostFragment fragment;

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        // The back press is skipped while the fragment is detached and getActivity returns null.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    public BackClickListener(PreviewPostFragment fragment) {
        this.fragment = fragment;
    }
}
