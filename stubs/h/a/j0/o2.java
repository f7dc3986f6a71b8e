// Stand-in for the helper library's Stream interface (obfuscated name h.a.j0.o2); implemented by c2 over java.util.stream.Stream.
package h.a.j0;

import h.a.i0.d_2;
import h.a.s;

public interface o2<T> {
    /** forEach */
    void b(d_2<? super T> action);

    /** limit */
    o2<T> d(long maxSize);

    /** map */
    <R> o2<R> D(h.a.i0.g_2<? super T, ? extends R> mapper);

    /** filter */
    o2<T> a(h.a.i0.n_2<? super T> predicate);

    /** findFirst */
    s<T> c();

    /** collect */
    <A, R> R f(i_2<? super T, A, R> collector);
}
