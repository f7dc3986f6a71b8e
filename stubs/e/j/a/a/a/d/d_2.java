// Stand-in for the Open Measurement (OM) SDK's AdSessionContext (obfuscated name
// e.j.a.a.a.d.d_2) of a native ad: partner, service script, verification resources, content URL
// and custom reference.
package e.j.a.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final j_2 a;
    public final String b;
    public final List<k_2> c;
    public final String d;
    public final String f;

    private d_2(j_2 partner, String script, List<k_2> resources, String contentUrl, String customReference) {
        this.a = partner;
        this.b = script;
        this.c = new ArrayList<>(resources);
        this.d = contentUrl;
        this.f = customReference;
    }

    /** createNativeAdSessionContext */
    public static d_2 a(j_2 partner, String script, List<k_2> resources, String contentUrl, String customReference) {
        e.i.b.d.a.a(partner, "Partner is null");
        e.i.b.d.a.a(script, "OM SDK JS script content is null");
        e.i.b.d.a.a(resources, "VerificationScriptResources is null");
        return new d_2(partner, script, resources, contentUrl, customReference);
    }
}
