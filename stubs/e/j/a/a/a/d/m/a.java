// Stand-in for the Open Measurement (OM) SDK's InteractionType (obfuscated name
// e.j.a.a.a.d.m.a).
package e.j.a.a.a.d.m;

public enum a {
    CLICK,
    INVITATION_ACCEPTED
}
