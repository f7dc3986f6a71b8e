package app.network;

import app.data.ContentLoader;
import app.ui.config.settings.Session;

/**
 * What the version check needs to build its request: the endpoints, the loader and the session.
 */
public class UpdateSettings {
    public final ContentLoader client;
    public final EndpointRegistry endpoints;
    public final Session session;

    public UpdateSettings(ContentLoader client, Session session) {
        this.client = client;
        this.endpoints = client.endpoints;
        this.session = session;
    }
}
