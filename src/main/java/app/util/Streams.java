package app.util;

import java.util.Collection;
import java.util.stream.Stream;

/**
 * Streams over collections that may be null: a null collection gives an empty stream.
 */
public final class Streams {

    private Streams() {
    }

    public static <T> Stream<T> of(Collection<T> collection) {
        return collection == null ? Stream.empty() : collection.stream();
    }
}
