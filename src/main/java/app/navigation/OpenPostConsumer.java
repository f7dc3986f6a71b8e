/*
 * Replaces the main activity's content fragment with a PostFragment whose arguments carry, under
 * key_post, the post given at construction.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import app.profile.PostFragment;

import social.feed.Post;

import h.a.i0.d_2;

/**
 * Displays the post detail fragment
 */
public final class OpenPostConsumer implements d_2 {

    public final Post post;

    public OpenPostConsumer(Post post) {
        this.post = post;
    }

    @Override
    public void accept(Object input) {
        CODESMainActivity activity = (CODESMainActivity) input;
        Fragment fragment = new PostFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_post", post);
        // Arguments are attached before the replace call, because a fragment's arguments cannot be
        // set once it is added.
        fragment.setArguments(bundle);
        activity.replaceContentFragment(fragment, null, false, true);
    }
}
