// Stand-in for the helper library's toMap accumulator (obfuscated name h.a.j0.x): puts key/value of each element, throwing on a duplicate key or a null value (as Collectors.toMap).
package h.a.j0;

import h.a.i0.g_2;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;

public final class x<T, K, V> implements BiConsumer<Map<K, V>, T> {
    private final g_2<? super T, ? extends K> keyMapper;
    private final g_2<? super T, ? extends V> valueMapper;

    public x(g_2<? super T, ? extends K> keyMapper, g_2<? super T, ? extends V> valueMapper) {
        this.keyMapper = keyMapper;
        this.valueMapper = valueMapper;
    }

    @Override
    public void accept(Map<K, V> map, T element) {
        K key = keyMapper.apply(element);
        V value = Objects.requireNonNull(valueMapper.apply(element));
        if (map.putIfAbsent(key, value) != null) {
            throw new IllegalStateException("Duplicate key " + key);
        }
    }
}
