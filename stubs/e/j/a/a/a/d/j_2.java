// Stand-in for the Open Measurement (OM) SDK's Partner (obfuscated name e.j.a.a.a.d.j_2): the
// integration partner's name and version.
package e.j.a.a.a.d;

public class j_2 {
    public final String a;
    public final String b;

    private j_2(String name, String version) {
        this.a = name;
        this.b = version;
    }

    public static j_2 a(String name, String version) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (version == null || version.trim().isEmpty()) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        return new j_2(name, version);
    }
}
