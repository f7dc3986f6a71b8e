/*
 * Takes a UserProfile and replaces the content of the activity given at construction with a
 * UserProfileFragment for that user, named UserProfileFragment.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import app.content.model.UserProfile;

import app.profile.UserProfileFragment;

import h.a.i0.d_2;

/**
 * Opens the user profile fragment for a user
 */
public final class OpenUserProfileConsumer implements d_2 {

    public final CODESMainActivity activity;

    public OpenUserProfileConsumer(CODESMainActivity owner) {
        this.activity = owner;
    }

    @Override
    public void accept(Object input) {
        // The input must be a UserProfile or a ClassCastException follows; it is stored under
        // key_user as a Serializable.
        UserProfile user = (UserProfile) input;
        Fragment fragment = new UserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_user", user);
        fragment.setArguments(bundle);
        activity.replaceContentFragment(fragment, "UserProfileFragment", false, true);
    }
}
