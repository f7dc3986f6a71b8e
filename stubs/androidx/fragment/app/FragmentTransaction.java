// Stands in for androidx.fragment.app.FragmentTransaction (fragment, an AAR), with the obfuscated
// names the files call on d.n.b.a0 / d.n.b.a: b add, c addOp, d addToBackStack, e commit,
// f commitAllowingStateLoss, g commitNow, h doAddOp, i remove, j replace; fields b_3/c/d_5/e_4 the
// custom animations (kept, not played), g mAddToBackStack, h mAllowAddToBackStack.
// The ops are run by the manager (see BackStackRecord).
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;

    // An op of a transaction: the command and the fragment. d.n.b.a0.a is its obfuscated name.
    public static class Op {
        final int cmd;
        final Fragment fragment;

        public Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final ArrayList<Op> ops = new ArrayList<>();
    // enter, exit, pop enter and pop exit animations
    public int b_3;
    public int c;
    public int d_5;
    public int e_4;
    // addToBackStack was called
    public boolean g;
    // addToBackStack is allowed
    public boolean h = true;
    String name;
    boolean committed;

    // addOp
    public void c(Op op) {
        ops.add(op);
    }

    // doAddOp: the fragment goes into the container with that id (0: none) under the tag.
    public void h(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (tag != null) {
            if (fragment.tag != null && !tag.equals(fragment.tag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.tag + " now " + tag);
            }
            fragment.tag = tag;
        }
        if (containerViewId != 0) {
            if (containerViewId == -1) {
                throw new IllegalArgumentException("Can't add fragment " + fragment + " with tag " + tag + " to container view with no id");
            }
            if (fragment.containerId != 0 && fragment.containerId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment + ": was " + fragment.containerId + " now " + containerViewId);
            }
            fragment.containerId = containerViewId;
        }
        c(new Op(opcmd, fragment));
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        h(containerViewId, fragment, tag, opcmd);
    }

    // add
    public FragmentTransaction b(int containerViewId, Fragment fragment) {
        h(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    // replace
    public FragmentTransaction j(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        h(containerViewId, fragment, tag, OP_REPLACE);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return j(containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return j(containerViewId, fragment, null);
    }

    // remove
    public FragmentTransaction i(Fragment fragment) {
        c(new Op(OP_REMOVE, fragment));
        return this;
    }

    // addToBackStack
    public FragmentTransaction d(String name) {
        if (!h) throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        g = true;
        this.name = name;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        return d(name);
    }

    // commit
    public int e() {
        return commitInternal(false);
    }

    public int commit() {
        return e();
    }

    // commitAllowingStateLoss
    public int f() {
        return commitInternal(false);
    }

    // commitNow
    public void g() {
        if (g) throw new IllegalStateException("This transaction is already being added to the back stack");
        h = false;
        commitInternal(true);
    }

    abstract int commitInternal(boolean now);
}
