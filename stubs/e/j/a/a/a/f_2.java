// Stand-in for the Open Measurement (OM) SDK's Omid entry object (obfuscated name e.j.a.a.a.f_2):
// a is set once the app activates the SDK.
package e.j.a.a.a;

public class f_2 {
    public boolean a;
}
