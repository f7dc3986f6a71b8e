// Stand-in for the helper library's match sink (obfuscated name h.a.j0.w0): holds the predicate tested (the kind is always y0.ANY).
package h.a.j0;

import h.a.i0.n_2;

public final class w0<T> {
    final n_2<? super T> predicate;

    public w0(y0 kind, n_2<? super T> predicate) {
        this.predicate = predicate;
    }
}
