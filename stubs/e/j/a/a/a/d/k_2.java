// Stand-in for the Open Measurement (OM) SDK's VerificationScriptResource (obfuscated name
// e.j.a.a.a.d.k_2): a verification script URL, with its vendor and parameters or without.
package e.j.a.a.a.d;

import java.net.URL;

public class k_2 {
    public final String a;
    public final URL b;
    public final String c;

    private k_2(String vendor, URL url, String parameters) {
        this.a = vendor;
        this.b = url;
        this.c = parameters;
    }

    /** createVerificationScriptResourceWithParameters */
    public static k_2 a(String vendor, URL url, String parameters) {
        if (vendor == null || vendor.trim().isEmpty()) {
            throw new IllegalArgumentException("VendorKey is null or empty");
        }
        e.i.b.d.a.a(url, "ResourceURL is null");
        if (parameters == null || parameters.trim().isEmpty()) {
            throw new IllegalArgumentException("VerificationParameters is null or empty");
        }
        return new k_2(vendor, url, parameters);
    }

    /** createVerificationScriptResourceWithoutParameters */
    public static k_2 b(URL url) {
        e.i.b.d.a.a(url, "ResourceURL is null");
        return new k_2(null, url, null);
    }
}
