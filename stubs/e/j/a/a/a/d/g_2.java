// Stand-in for the Open Measurement (OM) SDK's FriendlyObstructionPurpose (obfuscated name
// e.j.a.a.a.d.g_2).
package e.j.a.a.a.d;

public enum g_2 {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
