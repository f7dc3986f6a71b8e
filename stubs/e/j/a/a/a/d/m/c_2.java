// Stand-in for the Open Measurement (OM) SDK's PlayerState (obfuscated name e.j.a.a.a.d.m.c_2).
package e.j.a.a.a.d.m;

public enum c_2 {
    MINIMIZED,
    COLLAPSED,
    NORMAL,
    EXPANDED,
    FULLSCREEN
}
