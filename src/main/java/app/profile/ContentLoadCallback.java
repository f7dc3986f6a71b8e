/*
 * When a playlist response arrives for UserProfileFragment, runs a FollowToggleListener against
 * the value in the a field of the fragment user's getSocial() result, but only when that value is
 * non-null.
 */
package app.profile;

import com.prinorix.network.exception.DataRequestException;

import app.network.PlaylistCallback;
import app.network.PlaylistResponse;

public final class ContentLoadCallback implements PlaylistCallback {

    public final UserProfileFragment fragment;

    @Override
    public final void onResponse(PlaylistResponse response) {
        UserProfileFragment fragment = this.fragment;
        try {
            response.getData();
            h.a.s user = fragment.user.getSocial();
            FollowToggleListener listener = new FollowToggleListener(fragment);
            Object value = user.a;
            if (value != null) {
                listener.accept(value);
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }

    public ContentLoadCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }
}
