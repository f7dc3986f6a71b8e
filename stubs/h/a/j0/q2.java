// Stand-in for the helper library's StreamShape (obfuscated name h.a.j0.q2).
package h.a.j0;

public enum q2 {
    REFERENCE
}
