package app.navigation;

import app.content.model.UserProfile;

import h.a.i0.d_2;

/**
 * Forwards a user profile's link to the navigation router
 */
public final class ForwardDataConsumer implements d_2 {

    public final NavigationRouter target;

    public ForwardDataConsumer(NavigationRouter target) {
        this.target = target;
    }

    @Override
    public void accept(Object profile) {
        // Input must be a UserProfile; only its link reaches the router.
        target.openLink(((UserProfile) profile).getLink());
    }
}
