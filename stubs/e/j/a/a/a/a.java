// Stand-in for the Open Measurement (OM) SDK's Omid holder (obfuscated name e.j.a.a.a.a): a is the
// process's one SDK object.
package e.j.a.a.a;

public class a {
    public static final f_2 a = new f_2();
}
