// Stand-in for the helper library's IntFunction (obfuscated name h.a.i0.i_2), apply method a(int).
package h.a.i0;

public interface i_2<R> {
    R a(int value);
}
