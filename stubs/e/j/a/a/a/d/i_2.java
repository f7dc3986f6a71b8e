// Stand-in for the Open Measurement (OM) SDK's Owner (obfuscated name e.j.a.a.a.d.i_2).
package e.j.a.a.a.d;

public enum i_2 {
    NATIVE,
    JAVASCRIPT,
    NONE
}
