/*
 * Carries the entered username and password with the resulting user profile, in final fields fixed
 * at construction, to subscribers of the sign-in event.
 */
package app.core.events;

import app.content.model.UserProfile;

/**
 * Posted after a successful sign-in or registration.
 */
public class LoginEvent {
    public final String username;
    public final String password;
    public final UserProfile user;

    public LoginEvent(String username, String password, UserProfile user) {
        this.username = username;
        this.password = password;
        this.user = user;
    }
}
