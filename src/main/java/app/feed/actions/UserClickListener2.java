package app.feed.actions;

import android.view.View;

import app.content.model.UserProfile;
import app.navigation.EventBus;

/**
 * Every click sends a "user" event with the profile's uid.
 */
public final class UserClickListener2 implements View.OnClickListener {
    public final UserProfile $item;

    public UserClickListener2(UserProfile userProfile) {
        this.$item = userProfile;
    }

    @Override
    public final void onClick(View view) {
        EventBus.sendEvent("user", this.$item.getUid());
    }
}
