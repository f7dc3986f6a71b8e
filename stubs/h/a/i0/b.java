// Stand-in for the helper library's BiFunction (obfuscated name h.a.i0.b), apply method a(x, y).
package h.a.i0;

public interface b<T, U, R> {
    R a(T t, U u);
}
