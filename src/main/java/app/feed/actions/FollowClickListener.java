/*
 * Click handler for the follow button. Without a current session it shows the follow-login
 * message. Otherwise it hands the user's cached stats to a FavoriteAction, which sends the follow
 * or unfollow request.
 */
package app.feed.actions;

import android.view.View;

import com.giant.babyeinstein.R;

import app.config2.DialogUtils;
import app.content.model.UserProfile;
import app.playback.SessionState;

import social.profile.UserStats;

public final class FollowClickListener implements View.OnClickListener {
    public final UserItemHolder holder;
    public final UserProfile user;

    public FollowClickListener(UserItemHolder holder, UserProfile user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        UserItemHolder userItemHolder = this.holder;
        UserProfile userProfile = this.user;
        if (!SessionState.hasCurrentSession()) {
            DialogUtils.showMessage(userItemHolder.c.getContext(), R.string.follow_login);
        } else {
            h.a.s social = userProfile.getSocial();
            FavoriteAction favoriteAction = new FavoriteAction(userItemHolder, userProfile);
            Object value = social.a;
            // When social.a is null, the click has no effect: no request is sent and no message is
            // shown.
            if (value != null) {
                favoriteAction.accept((UserStats) value);
            }
        }
    }
}
