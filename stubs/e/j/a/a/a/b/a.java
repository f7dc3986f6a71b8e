// Stand-in for the Open Measurement (OM) SDK's device volume settings (obfuscated name
// e.j.a.a.a.b.a), handed to the volume observer.
package e.j.a.a.a.b;

public class a {
}
