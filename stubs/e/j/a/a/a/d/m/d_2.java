// Stand-in for the Open Measurement (OM) SDK's Position (obfuscated name e.j.a.a.a.d.m.d_2).
package e.j.a.a.a.d.m;

public enum d_2 {
    PREROLL,
    MIDROLL,
    POSTROLL,
    STANDALONE
}
