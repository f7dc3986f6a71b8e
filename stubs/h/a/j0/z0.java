// Stand-in for the helper library's match operation (obfuscated name h.a.j0.z0): a terminal op for c2.p that answers whether any element matches the sink's predicate (Stream.anyMatch).
package h.a.j0;

import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class z0<T> implements Function<Stream<T>, Boolean> {
    private final Supplier<w0<T>> sink;

    /** Only y0.ANY exists, so the kind is anyMatch; shape is always REFERENCE. */
    public z0(q2 shape, y0 kind, Supplier<w0<T>> sink) {
        this.sink = sink;
    }

    @Override
    public Boolean apply(Stream<T> stream) {
        w0<T> w = sink.get();
        return stream.anyMatch(w.predicate::a);
    }
}
