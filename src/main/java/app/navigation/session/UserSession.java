package app.navigation.session;

/**
 * The signed-in user's session as the service container holds it. The session itself is read
 * through app.playback.SessionState; nothing here is called yet.
 */
public class UserSession {
}
