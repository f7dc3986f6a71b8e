// Stand-in for the helper library's toMap combiner holder (obfuscated name h.a.j0.w): a merges two maps, throwing on a duplicate key (as Collectors.toMap).
package h.a.j0;

import java.util.Map;
import java.util.function.BinaryOperator;

public final class w {
    public static final BinaryOperator<Map<Object, Object>> a = (left, right) -> {
        right.forEach((key, value) -> {
            if (left.putIfAbsent(key, value) != null) {
                throw new IllegalStateException("Duplicate key " + key);
            }
        });
        return left;
    };

    private w() {
    }
}
