// Stand-in for streamsupport's java8.util.stream.Collectors, handing on to java.util.stream.Collectors.
package java8.util.stream;

import java.util.List;
import java.util.stream.Collector;

public final class Collectors {
    private Collectors() {
    }

    public static <T> Collector<T, ?, List<T>> toList() {
        return java.util.stream.Collectors.toList();
    }
}
