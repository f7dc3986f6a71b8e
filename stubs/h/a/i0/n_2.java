// Stand-in for the helper library's Predicate (obfuscated name h.a.i0.n_2), test method a(x).
package h.a.i0;

public interface n_2<T> {
    boolean a(T t);
}
