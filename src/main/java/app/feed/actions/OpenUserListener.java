/*
 * Click listener that opens a given user profile through Navigator.open; NotificationCard attaches
 * it to the avatar.
 */
package app.feed.actions;

import android.view.View;

import app.content.model.UserProfile;
import com.prinorix.config.navigation.Navigator;

public final class OpenUserListener implements View.OnClickListener {
    public final UserProfile user;

    @Override
    public final void onClick(View view) {
        Navigator.open(user);
    }

    public OpenUserListener(UserProfile userProfile) {
        this.user = userProfile;
    }
}
