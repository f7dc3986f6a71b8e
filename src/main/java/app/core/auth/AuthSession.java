package app.core.auth;

import com.prinorix.app.App;

import java.util.Collections;

import app.content.model.UserProfile;
import app.core.events.LoginEvent;
import app.playback.SessionState;
import app.ui.handlers.AppPrefs;

/**
 * The account session kept after a sign-in or a registration. It hears each LoginEvent, and
 * refresh makes the account of the last one the current session (SessionState) with its
 * permissions, keeping the username and password in the "TG" preferences, from where the forms
 * prefill them.
 */
public class AuthSession {
    public LoginEvent lastLogin;

    public AuthSession() {
        n.c.a.c_2.b().k(this);
    }

    @n.c.a.l_2
    public void onLogin(LoginEvent event) {
        lastLogin = event;
    }

    /**
     * Starts the session of the last sign-in; does nothing before one, or when it brought no
     * account.
     */
    public void refresh() {
        LoginEvent login = lastLogin;
        if (login == null || login.user == null) {
            return;
        }
        UserProfile user = login.user;
        SessionState.startSession(user);
        // the account's own permissions (PermissionManager takes the session's profile's)
        App.instance.services.permissionManager().refreshPermissions(Collections.emptySet());
        if (login.username != null) {
            AppPrefs.putTgString("username", login.username);
        }
        if (login.password != null) {
            AppPrefs.putTgString("password", login.password);
        }
        lastLogin = null;
    }
}
