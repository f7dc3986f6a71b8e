/*
 * Click listener that sends a "user" navigation event carrying the uid of the profile captured at
 * construction, whichever view was clicked.
 */
package app.feed.actions;

import android.view.View;

import app.content.model.UserProfile;
import com.prinorix.config.navigation.Navigator;

public final class UserEventClickListener implements View.OnClickListener {
    public final UserProfile $item;

    public UserEventClickListener(UserProfile userProfile) {
        this.$item = userProfile;
    }

    @Override
    public final void onClick(View view) {
        Navigator.sendEvent("user", this.$item.getUid());
    }
}
