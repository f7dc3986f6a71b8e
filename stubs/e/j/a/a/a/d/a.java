// Stand-in for the Open Measurement (OM) SDK's AdEvents (obfuscated name e.j.a.a.a.d.a): a(session)
// makes them for a session; c sends "loaded" with the VAST properties, b the impression.
package e.j.a.a.a.d;

public class a {
    public final l_2 a;

    private a(l_2 session) {
        this.a = session;
    }

    public static a a(b session) {
        e.i.b.d.a.a(session, "AdSession is null");
        return new a((l_2) session);
    }

    /** loaded */
    public void c(e.j.a.a.a.d.m.e_2 properties) {
        e.i.b.d.a.g(a);
        e.j.a.a.a.e.g_2.a.b(a.e_4.f(), "publishLoadedEvent", properties);
    }

    /** impressionOccurred */
    public void b() {
        e.i.b.d.a.g(a);
        e.j.a.a.a.e.g_2.a.b(a.e_4.f(), "publishImpressionEvent");
    }
}
