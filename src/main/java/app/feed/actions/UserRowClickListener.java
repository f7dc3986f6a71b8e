/*
 * Opens the "user" item screen for the captured profile's uid on each click; getUid is called only
 * when the click happens.
 */
package app.feed.actions;

import android.view.View;

import com.prinorix.config.navigation.Navigator;
import app.content.model.UserProfile;

public final class UserRowClickListener implements View.OnClickListener {
    public final UserProfile user;

    public UserRowClickListener(UserProfile user2) {
        this.user = user2;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openItem("user", this.user.getUid());
    }
}
