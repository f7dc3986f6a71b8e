package app.config2;

/**
 * The part of the configuration that the content loader is built with: the address of the app's
 * server as the settings name it ("api_url").
 */
public class ContentConfig {

    private final String apiUrl;

    public ContentConfig(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * Null when the settings name no server.
     */
    public String getApiUrl() {
        return apiUrl;
    }
}
