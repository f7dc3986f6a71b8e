// Stand-in for ExoPlayer's FrameworkMediaDrm under its obfuscated name e.i.b.b.i0.q; refuses schemes the platform does not support.
package e.i.b.b.i0;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

public final class q {
    public final UUID uuid;

    public q(UUID uuid) throws UnsupportedSchemeException {
        if (!MediaDrm.isCryptoSchemeSupported(uuid)) {
            throw new UnsupportedSchemeException("Unsupported DRM scheme " + uuid);
        }
        this.uuid = uuid;
    }
}
