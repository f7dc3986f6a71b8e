// Stand-in for the obfuscated d.i.k.b, androidx.core's Pair under its shrunk name (androidx.core
// AAR, not on the class path). Fields a_4 and b are the first and second values; it is also an
// androidx.core.util.Pair, so lists of Pairs may hold it.
package d.i.k;

import androidx.core.util.Pair;

public class b<F, S> extends Pair<F, S> {
    /** The first value. */
    public final F a_4;
    /** The second value. */
    public final S b;

    public b(F first, S second) {
        super(first, second);
        this.a_4 = first;
        this.b = second;
    }
}
