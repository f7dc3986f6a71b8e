// Stands in for androidx.fragment.app.FragmentManager (fragment, an AAR), with the obfuscated names
// the files call on d.n.b.r (its thin subclass, the type every manager here really has):
//   H findFragmentByTag, G findFragmentById, K getBackStackEntryCount, J getBackStackEntryAt,
//   N getFragments, Z popBackStack (queued), b0 popBackStackImmediate,
//   c0 popBackStackImmediate(name, id, flags), z enqueueAction, C execSingleAction.
// One manager per FragmentActivity (x()) and one child manager per Fragment (m0()). Transactions run
// at once on the main thread (queued behind the one running, if any; posted from other threads).
// Fragments are moved through their lifecycle up to the state of the manager's host.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import d.n.b.r;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    public interface BackStackEntry {
        int getId();

        String getName();
    }

    private final FragmentActivity hostActivity;
    final Fragment parent;
    private int curState;
    private final ArrayList<Fragment> added = new ArrayList<>();
    // fragments out of the container but still alive: detached, or removed by a back-stack entry
    private final ArrayList<Fragment> kept = new ArrayList<>();
    private final ArrayList<Fragment> leaving = new ArrayList<>();
    private final ArrayList<BackStackRecord> backStack = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private boolean executing;
    private int nextIndex;

    public FragmentManager(FragmentActivity hostActivity, Fragment parent) {
        this.hostActivity = hostActivity;
        this.parent = parent;
        this.curState = parent != null ? Math.min(parent.c, Fragment.RESUMED) : Fragment.INITIALIZING;
    }

    FragmentActivity activity() {
        return parent != null ? parent.host : hostActivity;
    }

    ViewGroup findContainer(int id) {
        View view;
        if (parent != null) {
            view = parent.G != null ? parent.G.findViewById(id) : null;
        } else {
            view = hostActivity.findViewById(id);
        }
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    public FragmentTransaction beginTransaction() {
        return new d.n.b.a((r) this);
    }

    // ---- lookups ----

    // findFragmentByTag
    public Fragment H(String tag) {
        if (tag == null) return null;
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag.equals(added.get(i).tag)) return added.get(i);
        }
        for (int i = kept.size() - 1; i >= 0; i--) {
            if (tag.equals(kept.get(i).tag)) return kept.get(i);
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        return H(tag);
    }

    // findFragmentById
    public Fragment G(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) return added.get(i);
        }
        for (int i = kept.size() - 1; i >= 0; i--) {
            if (kept.get(i).containerId == id) return kept.get(i);
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        return G(id);
    }

    // getFragments
    public List<Fragment> N() {
        return new ArrayList<>(added);
    }

    // getBackStackEntryCount
    public int K() {
        return backStack.size();
    }

    public int getBackStackEntryCount() {
        return K();
    }

    // getBackStackEntryAt
    public r.e_2 J(int index) {
        return backStack.get(index);
    }

    public BackStackEntry getBackStackEntryAt(int index) {
        return J(index);
    }

    // ---- popping ----

    // popBackStack: queued
    public void Z() {
        z(() -> c0(null, -1, 0), false);
    }

    public void popBackStack() {
        Z();
    }

    public void popBackStack(final int id, final int flags) {
        if (id < 0) throw new IllegalArgumentException("Bad id: " + id);
        z(() -> c0(null, id, flags), false);
    }

    // popBackStackImmediate
    public boolean b0() {
        return c0(null, -1, 0);
    }

    // popBackStackImmediate(name, id, flags): with neither name nor id and the inclusive flag, pops
    // every entry.
    public boolean c0(String name, int id, int flags) {
        boolean inclusive = (flags & POP_BACK_STACK_INCLUSIVE) != 0;
        int index;
        if (name == null && id < 0 && !inclusive) {
            index = backStack.size() - 2;
            if (index < -1) return false;
        } else if (name == null && id < 0) {
            index = -1;
        } else {
            index = backStack.size() - 1;
            while (index >= 0 && !matches(backStack.get(index), name, id)) index--;
            if (index < 0) return false;
            if (inclusive) {
                index--;
                while (index >= 0 && matches(backStack.get(index), name, id)) index--;
            }
        }
        if (index == backStack.size() - 1) return false;
        boolean wasExecuting = executing;
        executing = true;
        try {
            for (int i = backStack.size() - 1; i > index; i--) {
                BackStackRecord record = backStack.remove(i);
                record.popOps(this);
            }
            moveAll();
        } finally {
            executing = wasExecuting;
        }
        if (!executing) runPending();
        return true;
    }

    private static boolean matches(BackStackRecord record, String name, int id) {
        return (name != null && name.equals(record.getName())) || (id >= 0 && id == record.index);
    }

    // enqueueAction: runs now on the main thread (after the action running, if any), otherwise
    // posted to it.
    public void z(Runnable action, boolean allowStateLoss) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> z(action, allowStateLoss));
            return;
        }
        pending.add(action);
        if (!executing) runPending();
    }

    private void runPending() {
        while (!pending.isEmpty() && !executing) {
            Runnable action = pending.remove(0);
            executing = true;
            try {
                action.run();
            } finally {
                executing = false;
            }
        }
    }

    // ---- used by the transactions ----

    int commit(final BackStackRecord record, boolean now) {
        if (record.g) record.index = nextIndex++;
        Runnable run = () -> execute(record);
        if (now && !executing && Looper.myLooper() == Looper.getMainLooper()) {
            executing = true;
            try {
                run.run();
            } finally {
                executing = false;
            }
            runPending();
        } else {
            z(run, true);
        }
        return record.index;
    }

    // execSingleAction: runs the transaction now.
    public void C(BackStackRecord record, boolean allowStateLoss) {
        commit(record, true);
    }

    private void execute(BackStackRecord record) {
        record.runOps(this);
        if (record.g) backStack.add(record);
        moveAll();
    }

    void addFragment(Fragment f) {
        if (f.t_2 != null && f.t_2 != this && f.c > Fragment.INITIALIZING) {
            throw new IllegalStateException("Fragment " + f + " is already attached to a FragmentManager.");
        }
        kept.remove(f);
        leaving.remove(f);
        f.detached = false;
        if (!added.contains(f)) added.add(f);
        f.added = true;
    }

    void removeFragment(Fragment f) {
        added.remove(f);
        f.added = false;
        if (!kept.contains(f) && !leaving.contains(f)) leaving.add(f);
    }

    void detachFragment(Fragment f) {
        f.detached = true;
        f.added = false;
        added.remove(f);
        if (!kept.contains(f)) kept.add(f);
    }

    void attachFragment(Fragment f) {
        f.detached = false;
        kept.remove(f);
        if (!added.contains(f)) added.add(f);
        f.added = true;
    }

    List<Fragment> addedIn(int containerId) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : added) if (f.containerId == containerId) list.add(f);
        return list;
    }

    // Brings every fragment to the state it should be in: first the ones going down, then the ones
    // going up.
    private void moveAll() {
        // removed fragments stay alive (without a view) while a back-stack entry holds them
        for (Fragment f : new ArrayList<>(leaving)) {
            if (f.backStackNesting > 0 || f.detached) {
                leaving.remove(f);
                if (!kept.contains(f)) kept.add(f);
            }
        }
        for (Fragment f : new ArrayList<>(kept)) {
            if (f.backStackNesting <= 0 && !f.detached && !f.added) {
                kept.remove(f);
                if (!leaving.contains(f)) leaving.add(f);
            }
        }
        for (Fragment f : new ArrayList<>(leaving)) {
            f.moveTo(this, Fragment.INITIALIZING);
            leaving.remove(f);
        }
        for (Fragment f : new ArrayList<>(kept)) {
            f.moveTo(this, Math.min(curState, Fragment.CREATED));
        }
        for (Fragment f : new ArrayList<>(added)) {
            if (f.c > curState) f.moveTo(this, curState);
        }
        for (Fragment f : new ArrayList<>(added)) {
            if (added.contains(f) && f.c < curState) f.moveTo(this, curState);
        }
    }

    // The host moved to a new state (activity lifecycle, or the parent fragment's).
    void dispatch(int state) {
        curState = state;
        boolean wasExecuting = executing;
        executing = true;
        try {
            if (state == Fragment.INITIALIZING) {
                for (Fragment f : new ArrayList<>(added)) removeFragment(f);
                for (Fragment f : new ArrayList<>(kept)) {
                    f.detached = false;
                    f.backStackNesting = 0;
                }
                backStack.clear();
            }
            moveAll();
        } finally {
            executing = wasExecuting;
        }
        if (!executing) runPending();
    }
}
