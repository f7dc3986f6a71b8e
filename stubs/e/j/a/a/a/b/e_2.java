// Stand-in for the Open Measurement (OM) SDK's volume observer factory (obfuscated name
// e.j.a.a.a.b.e_2); the app only checks that the registry holds one.
package e.j.a.a.a.b;

public class e_2 {
}
