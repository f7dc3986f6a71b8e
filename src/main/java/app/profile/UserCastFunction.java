/*
 * Shared stateless function that casts a ContentItem to UserProfile. loadUser applies it after the
 * USER filter, because any other item type would throw ClassCastException.
 */
package app.profile;

import app.content.model.ContentItem;
import app.content.model.UserProfile;

import h.a.i0.g_2;

public final class UserCastFunction implements g_2 {

    public static final UserCastFunction INSTANCE = new UserCastFunction();

    @Override
    public final Object apply(Object o) {
        ContentItem item = (ContentItem) o;
        return (UserProfile) item;
    }
}
