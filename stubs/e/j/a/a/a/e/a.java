// Stand-in for the Open Measurement (OM) SDK's ad session registry (obfuscated name
// e.j.a.a.a.e.a): c is the one instance; a holds every session made, b the started ones, and c()
// tells whether any session is started.
package e.j.a.a.a.e;

import java.util.ArrayList;
import java.util.Collection;

public class a {
    public static final a c = new a();

    public final Collection<e.j.a.a.a.d.l_2> a = new ArrayList<>();
    public final Collection<e.j.a.a.a.d.l_2> b = new ArrayList<>();

    public boolean c() {
        return b.size() > 0;
    }
}
