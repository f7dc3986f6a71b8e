// Stand-in for the helper library's IntStream interface (obfuscated name h.a.j0.q0); implemented by p0.
package h.a.j0;

public interface q0 {
    /** mapToObj */
    <R> o2<R> B(h.a.i0.i_2<? extends R> mapper);
}
