// Stand-in for the Open Measurement (OM) SDK's CreativeType (obfuscated name e.j.a.a.a.d.f_2).
package e.j.a.a.a.d;

public enum f_2 {
    DEFINED_BY_JAVASCRIPT,
    HTML_DISPLAY,
    NATIVE_DISPLAY,
    VIDEO,
    AUDIO
}
