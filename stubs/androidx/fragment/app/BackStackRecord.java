// Stands in for androidx.fragment.app.BackStackRecord (fragment, an AAR): a transaction bound to its
// manager (q), run by it on commit and, when added to the back stack, an entry of it (getId,
// getName) that popping runs backwards. d.n.b.a is its obfuscated name.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

import d.n.b.a0;
import d.n.b.r;

public class BackStackRecord extends a0 implements r.e_2 {
    // mManager
    public final r q;
    int index = -1;
    // the ops as they ran (a replace becomes removes and an add), for popping
    private final ArrayList<Op> done = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.q = (r) manager;
    }

    @Override
    public int getId() {
        return index;
    }

    @Override
    public String getName() {
        return ((FragmentTransaction) this).name;
    }

    @Override
    int commitInternal(boolean now) {
        FragmentTransaction self = this;
        if (self.committed) throw new IllegalStateException("commit already called");
        self.committed = true;
        return ((FragmentManager) q).commit(this, now);
    }

    void runOps(FragmentManager manager) {
        done.clear();
        for (Op op : ((FragmentTransaction) this).ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    manager.addFragment(f);
                    done.add(op);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    List<Fragment> old = manager.addedIn(f.containerId);
                    boolean alreadyAdded = false;
                    for (Fragment o : old) {
                        if (o == f) {
                            alreadyAdded = true;
                            continue;
                        }
                        manager.removeFragment(o);
                        done.add(new Op(FragmentTransaction.OP_REMOVE, o));
                    }
                    if (!alreadyAdded) {
                        manager.addFragment(f);
                        done.add(new Op(FragmentTransaction.OP_ADD, f));
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    manager.removeFragment(f);
                    done.add(op);
                    break;
                case FragmentTransaction.OP_HIDE:
                    f.setHidden(true);
                    done.add(op);
                    break;
                case FragmentTransaction.OP_SHOW:
                    f.setHidden(false);
                    done.add(op);
                    break;
                case FragmentTransaction.OP_DETACH:
                    manager.detachFragment(f);
                    done.add(op);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    manager.attachFragment(f);
                    done.add(op);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown cmd: " + op.cmd);
            }
        }
        if (g) {
            for (Op op : done) op.fragment.backStackNesting++;
        }
    }

    void popOps(FragmentManager manager) {
        for (Op op : done) op.fragment.backStackNesting--;
        for (int i = done.size() - 1; i >= 0; i--) {
            Op op = done.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    manager.removeFragment(f);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    manager.addFragment(f);
                    break;
                case FragmentTransaction.OP_HIDE:
                    f.setHidden(false);
                    break;
                case FragmentTransaction.OP_SHOW:
                    f.setHidden(true);
                    break;
                case FragmentTransaction.OP_DETACH:
                    manager.attachFragment(f);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    manager.detachFragment(f);
                    break;
                // Unknown commands are skipped silently when popping; the library throws
                // IllegalArgumentException here, as it does when running them.
                default:
                    break;
            }
        }
    }
}
