// Stands in for androidx's FragmentManager under the obfuscated name d.n.b.r: the class every
// fragment manager here is (FragmentActivity.x(), Fragment.m0(), Fragment.u0()). The work is done in
// androidx.fragment.app.FragmentManager; this adds the nested names the files use: e_2 the back-stack
// entry (getName), g_2 the queued pop (PopBackStackState) handed to z(...).
package d.n.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class r extends FragmentManager {
    public r(FragmentActivity host, Fragment parent) {
        super(host, parent);
    }

    // FragmentManager.BackStackEntry
    public interface e_2 extends FragmentManager.BackStackEntry {
    }

    // PopBackStackState: pops as popBackStackImmediate(name, id, flags) when run.
    public class g_2 implements Runnable {
        final String name;
        final int id;
        final int flags;

        public g_2(String name, int id, int flags) {
            this.name = name;
            this.id = id;
            this.flags = flags;
        }

        @Override
        public void run() {
            c0(name, id, flags);
        }
    }
}
