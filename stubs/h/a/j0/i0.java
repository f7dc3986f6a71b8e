// Stand-in for the helper library's FindOps (obfuscated name h.a.j0.i0): b = findFirst for object streams (an h.a.s), c = findFirst for int streams (an h.a.t).
package h.a.j0;

import h.a.s;
import h.a.t;
import java.util.function.Function;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class i0 {
    public static final Function<Stream<Object>, s<Object>> b = stream -> s.g(stream.findFirst().orElse(null));
    public static final Function<IntStream, t> c = stream -> new t(stream.findFirst());

    private i0() {
    }
}
