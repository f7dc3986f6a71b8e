// Stand-in for the helper library's peek stage (obfuscated name h.a.j0.b2): the upstream pipeline with an action run on each element as it passes (Stream.peek).
package h.a.j0;

import h.a.i0.d_2;

public final class b2<T> extends c2<T> {
    public b2(c2<T> owner, c2<T> upstream, q2 shape, int flags, d_2<? super T> action) {
        super(upstream.stream.peek(action));
    }
}
