// Stand-in for the helper library's immutable collections (obfuscated name h.a.l_2): g_2 a one-entry map, h_2 a map of key/value pairs, both unmodifiable.
package h.a;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class l_2 {
    private l_2() {
    }

    /** Immutable map with one entry. */
    public static final class g_2<K, V> extends AbstractMap<K, V> {
        private final Map<K, V> map;

        public g_2(K key, V value) {
            map = Collections.singletonMap(Objects.requireNonNull(key), Objects.requireNonNull(value));
        }

        @Override
        public Set<Map.Entry<K, V>> entrySet() {
            return map.entrySet();
        }
    }

    /** Immutable map from alternating keys and values. */
    public static final class h_2<K, V> extends AbstractMap<K, V> {
        private final Map<K, V> map = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        public h_2(Object... keysAndValues) {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                K key = (K) Objects.requireNonNull(keysAndValues[i]);
                if (map.put(key, (V) Objects.requireNonNull(keysAndValues[i + 1])) != null) {
                    throw new IllegalArgumentException("duplicate key: " + key);
                }
            }
        }

        @Override
        public Set<Map.Entry<K, V>> entrySet() {
            return Collections.unmodifiableMap(map).entrySet();
        }
    }
}
