package app.ui.config.settings;

/**
 * The signed-in user's session: the token sent with each request and the key its "sign"
 * parameter is made with.
 */
public class Session {
    public final String token;
    public final String key;

    public Session(String token, String key) {
        this.token = token;
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }
}
