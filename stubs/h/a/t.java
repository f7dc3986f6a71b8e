// Stand-in for the helper library's OptionalInt (obfuscated name h.a.t), built from a java.util.OptionalInt: a = present, b = value.
package h.a;

import java.util.OptionalInt;

public final class t {
    /** The empty instance. */
    public static final t c = new t(OptionalInt.empty());

    /** Whether a value is present. */
    public final boolean a;
    /** The value (0 when empty). */
    public final int b;

    public t(OptionalInt value) {
        this.a = value.isPresent();
        this.b = value.orElse(0);
    }
}
