package app.core.config.model;

/**
 * The company the app is made for, as the configuration names it: the host of its web site
 * (account pages are opened there) and its code (some companies offer their own payment options).
 */
public class Company {
    public final String host;
    public final String code;

    public Company(String host, String code) {
        this.host = host;
        this.code = code;
    }

    public String getHost() {
        return host;
    }

    public String getCode() {
        return code;
    }
}
