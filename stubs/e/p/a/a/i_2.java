// Stand-in for the helper library's static stream factory (obfuscated name e.p.a.a.i_2): streams of a collection, an array, ints or an int range, as java.util.stream sources.
package e.p.a.a;

import h.a.j0.c2;
import h.a.j0.o2;
import h.a.j0.p0;
import h.a.j0.q0;
import java.util.Arrays;
import java.util.Collection;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class i_2 {
    private i_2() {
    }

    /** stream of a collection */
    @SuppressWarnings("unchecked")
    public static <T> o2<T> F0(Collection<? extends T> collection) {
        return new c2.e_2<>((Stream<T>) collection.stream());
    }

    /** empty stream */
    public static <T> o2<T> C() {
        return new c2.e_2<>(Stream.empty());
    }

    /** stream of an array */
    @SafeVarargs
    public static <T> o2<T> p0(T... values) {
        return new c2.e_2<>(Arrays.stream(values));
    }

    /** IntStream.of */
    public static q0 o0(int... values) {
        return new p0(IntStream.of(values));
    }

    /** IntStream.range */
    public static q0 s0(int startInclusive, int endExclusive) {
        return new p0(IntStream.range(startInclusive, endExclusive));
    }
}
