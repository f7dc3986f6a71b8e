package app.core.api;

import app.network.ApiClient;

import h.a.i0.g_2;

/**
 * Turns the configured banner height (density-independent pixels) into the pixel height of the
 * banner images to ask the server for, on the client's screen; e.g. 100 at 320 dpi gives 200.
 */
public final class BannerHeightMapper implements g_2 {
    public final ApiClient client;

    public BannerHeightMapper(ApiClient client) {
        this.client = client;
    }

    @Override
    public final Object apply(Object o) {
        float height = ((Number) o).floatValue();
        int dpi = client.device != null ? client.device.densityDpi : 160;
        return Math.round(height * dpi / 160f);
    }
}
