// Stand-in for ExoPlayer's Util under its obfuscated name e.i.b.b.s0.z: F toLowerInvariant, e constrainValue.
package e.i.b.b.s0;

import java.util.Locale;

public final class z {
    public static String F(String text) {
        return text == null ? null : text.toLowerCase(Locale.US);
    }

    public static float e(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
