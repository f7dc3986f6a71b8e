// Stand-in for the shrunk precondition helper the Open Measurement (OM) SDK's code was merged into
// (obfuscated name e.i.b.d.a): a(value, message) rejects a null argument, g(session) rejects a
// session that is not started or already finished.
package e.i.b.d;

import e.j.a.a.a.d.l_2;

public class a {

    public static void a(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void g(l_2 session) {
        if (session.g) {
            throw new IllegalStateException("AdSession is finished");
        }
        if (!session.f) {
            throw new IllegalStateException("AdSession is not started");
        }
    }
}
