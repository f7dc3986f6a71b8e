// Stands in for androidx's BackStackRecord under the obfuscated name d.n.b.a: the transaction the
// files create with new a(manager). The work is done in androidx.fragment.app.BackStackRecord.
package d.n.b;

import androidx.fragment.app.BackStackRecord;

public class a extends BackStackRecord {
    public a(r manager) {
        super(manager);
    }
}
