// Stand-in for the helper library's IntPredicate (obfuscated name h.a.i0.j_2), test method a(int).
package h.a.i0;

public interface j_2 {
    boolean a(int value);
}
