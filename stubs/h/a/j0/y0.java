// Stand-in for the helper library's MatchKind (obfuscated name h.a.j0.y0); ANY = anyMatch.
package h.a.j0;

public enum y0 {
    ANY
}
