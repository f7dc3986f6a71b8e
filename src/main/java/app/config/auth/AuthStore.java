package app.config.auth;

/**
 * The service locator's slot for sign-in state. The session itself is kept by the API client and
 * SessionState; nothing is stored here yet.
 */
public class AuthStore {
}
