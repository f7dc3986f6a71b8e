/*
 * Click listener that opens a CategorySectionFragment as a child fragment of the hosting activity.
 */
package app.columns;

import android.content.Context;
import android.view.View;

import com.prinorix.ui.CODESMainActivity;

import app.profile.CategorySectionFragment;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final CreatePostFragment fragment;

    public OpenSettingsClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.n0();
        // The host from n0() must be the main activity type; with any other host, or null, the
        // click does nothing.
        if (context instanceof CODESMainActivity) {
            ((CODESMainActivity) context).openAsChildFragment(new CategorySectionFragment(), null);
        }
    }
}
