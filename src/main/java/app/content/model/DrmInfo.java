/*
 * Serializable holder of DRM strings; only the widevine value has a getter.
 */
package app.content.model;

import java.io.Serializable;

public class DrmInfo implements Serializable {

    private String widevine;
    private String playready;
    private String fps;

    public String getWidevine() {
        return widevine;
    }

}
