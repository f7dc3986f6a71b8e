// Stand-in for ExoPlayer's HttpMediaDrmCallback under its obfuscated name e.i.b.b.i0.r; c holds the key request properties.
package e.i.b.b.i0;

import java.util.HashMap;
import java.util.Map;

public final class r {
    public final String a;
    public final boolean b;
    public final Map<String, String> c = new HashMap<>();
    public final e.i.b.b.r0.q d;

    public r(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, e.i.b.b.r0.q dataSourceFactory) {
        this.a = defaultLicenseUrl;
        this.b = forceDefaultLicenseUrl;
        this.d = dataSourceFactory;
    }
}
