// Stands in for androidx's FragmentTransaction under the obfuscated name d.n.b.a0; the work is done
// in androidx.fragment.app.FragmentTransaction. a0.a is its Op (command, fragment): 4 hide, 5 show.
package d.n.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class a0 extends FragmentTransaction {
    public static class a extends FragmentTransaction.Op {
        public a(int cmd, Fragment fragment) {
            super(cmd, fragment);
        }
    }
}
