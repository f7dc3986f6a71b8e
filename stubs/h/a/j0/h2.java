// Stand-in for the helper library's sorted stage (obfuscated name h.a.j0.h2): the upstream pipeline sorted by a comparator (Stream.sorted).
package h.a.j0;

import java.util.Comparator;

public final class h2<T> extends c2<T> {
    public h2(c2<T> upstream, Comparator<? super T> comparator) {
        super(upstream.stream.sorted(comparator));
    }
}
