// Stand-in for the helper library's int pipeline (obfuscated name h.a.j0.p0), handing on to a java.util.stream.IntStream.
package h.a.j0;

import h.a.i0.j_2;
import java.util.function.Function;
import java.util.stream.IntStream;

public class p0 implements q0 {
    private final IntStream stream;

    public p0(IntStream stream) {
        this.stream = stream;
    }

    /** filter */
    public q0 A(j_2 predicate) {
        return new p0(stream.filter(predicate::a));
    }

    /** evaluate a terminal operation (i0.c findFirst). */
    public <R> R p(Function<? super IntStream, R> terminalOp) {
        return terminalOp.apply(stream);
    }

    @Override
    public <R> o2<R> B(h.a.i0.i_2<? extends R> mapper) {
        return new c2<>(stream.mapToObj(mapper::a));
    }
}
