// Stand-in for the helper library's reference pipeline (obfuscated name h.a.j0.c2), handing every operation on to a java.util.stream.Stream.
package h.a.j0;

import h.a.i0.d_2;
import h.a.i0.g_2;
import h.a.i0.n_2;
import h.a.s;
import java.util.function.Function;
import java.util.stream.Stream;

public class c2<T> implements o2<T> {
    final Stream<T> stream;

    c2(Stream<T> stream) {
        this.stream = stream;
    }

    /** map */
    public <R> o2<R> D(g_2<? super T, ? extends R> mapper) {
        return new c2<>(stream.map(mapper));
    }

    /** filter */
    public o2<T> a(n_2<? super T> predicate) {
        return new c2<>(stream.filter(predicate::a));
    }

    /** flatMap; the mapper returns streams of this library (or null, taken as empty). */
    @SuppressWarnings("unchecked")
    public <R> o2<R> B(g_2<? super T, ? extends o2<? extends R>> mapper) {
        return new c2<>(stream.flatMap(v -> {
            c2<R> inner = (c2<R>) mapper.apply(v);
            return inner == null ? null : inner.stream;
        }));
    }

    @Override
    public o2<T> d(long maxSize) {
        return new c2<>(stream.limit(maxSize));
    }

    /** count */
    public long A() {
        return stream.count();
    }

    /** toArray */
    public <A> A[] F(h.a.i0.i_2<A[]> generator) {
        return stream.toArray(generator::a);
    }

    /** evaluate a terminal operation (i0.b findFirst, z0 match). */
    public <R> R p(Function<? super Stream<T>, R> terminalOp) {
        return terminalOp.apply(stream);
    }

    @Override
    public void b(d_2<? super T> action) {
        stream.forEach(action);
    }

    @Override
    public s<T> c() {
        return s.g(stream.findFirst().orElse(null));
    }

    @Override
    public <A, R> R f(i_2<? super T, A, R> collector) {
        return stream.collect(collector);
    }

    /** Source stage of a pipeline (a stream made from a collection or an array). */
    public static class e_2<T> extends c2<T> {
        public e_2(Stream<T> stream) {
            super(stream);
        }
    }
}
