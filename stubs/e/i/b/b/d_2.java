// Stand-in for ExoPlayer's C (constants) under its obfuscated name e.i.b.b.d; d is WIDEVINE_UUID.
package e.i.b.b;

import java.util.UUID;

public final class d_2 {
    public static final UUID d = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
}
