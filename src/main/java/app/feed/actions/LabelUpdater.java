/*
 * Sets the holder's follow button text from the stats: unfollowLabel when the user is followed,
 * followLabel otherwise.
 */
package app.feed.actions;

import h.a.i0.d_2;

import social.profile.UserStats;

public final class LabelUpdater implements d_2<UserStats> {
    public final UserItemHolder holder;

    public LabelUpdater(UserItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(UserStats userStats) {
        UserItemHolder userItemHolder = this.holder;
        userItemHolder.followView.setText(userStats.isFollowing() ? userItemHolder.unfollowLabel : userItemHolder.followLabel);
    }
}
