/*
 * Replaces the main activity's content fragment with a SimpleTextFragment and passes the title and
 * text given at construction as its arguments.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import app.profile.SimpleTextFragment;

import h.a.i0.d_2;

/**
 * Opens a fragment showing a title and a text
 */
public final class OpenTextDialogConsumer implements d_2 {

    public final String title;
    public final String content;

    public OpenTextDialogConsumer(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public void accept(Object input) {
        CODESMainActivity activity = (CODESMainActivity) input;
        Fragment fragment = new SimpleTextFragment();
        Bundle bundle = new Bundle();
        // The title goes under key_title and the text under key_text; either may be null, since
        // putString accepts null.
        bundle.putString("key_title", title);
        bundle.putString("key_text", content);
        fragment.setArguments(bundle);
        activity.replaceContentFragment(fragment, null, false, true);
    }
}
