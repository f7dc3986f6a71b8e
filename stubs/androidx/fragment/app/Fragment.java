// Stands in for androidx.fragment.app.Fragment (fragment, an AAR). The lifecycle is kept under the
// obfuscated names the files override and call, each of which hands on to the plain name:
//   M0 onAttach, P0 onCreate, S0 onCreateView, j1 onViewCreated, h1 onStart, f1 onResume,
//   b1 onPause, i1 onStop, U0 onDestroyView, T0 onDestroy, V0 onDetach, g1 onSaveInstanceState,
//   K0 onActivityResult (T0, V0 and g1 have no plain name here: no file uses one).
// Getters: k0 the activity (d.n.b.e_2), n0 the context, p1 requireActivity, q1 requireContext,
// m0 the child manager, u0 the parent manager, F0 isAdded, v1 setArguments, B0/C0 getString,
// w0 getResources, D0 the view's LifecycleOwner, C1 startActivityForResult.
// Fields: E mCalled, G the view, A hidden, c the state (0..4, RESUMED 4), t_2 the manager, w_2 the
// parent fragment, h_4 arguments.
// The manager (FragmentManager) drives the lifecycle through moveTo.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import d.n.b.e_2;
import d.n.b.r;

public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    // mCalled
    public boolean E;
    // mView
    public View G;
    // mHidden
    public boolean A;
    // mFragmentManager
    public r t_2;
    // mParentFragment
    public Fragment w_2;
    // mArguments
    public Bundle h_4;

    // mState: 0 initializing, 1 created, 2 view created, 3 started, 4 resumed
    public int c = INITIALIZING;
    FragmentActivity host;
    r childManager;
    boolean added;
    boolean detached;
    int backStackNesting;
    int containerId;
    String tag;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private ViewOwner viewOwner;

    public Fragment() {
    }

    // ---- lifecycle, obfuscated names (called by the manager) hand on to the plain ones ----

    // onAttach
    public void M0(Context context) {
        onAttach(context);
    }

    /**
     * Only sets E; the library's onAttach(Context) also calls the deprecated onAttach(Activity)
     * when the host has an activity.
     */
    public void onAttach(Context context) {
        E = true;
    }

    // onCreate
    public void P0(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        E = true;
    }

    // onCreateView
    public View S0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // onViewCreated
    public void j1(View view, Bundle savedInstanceState) {
        onViewCreated(view, savedInstanceState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    // onStart
    public void h1() {
        onStart();
    }

    public void onStart() {
        E = true;
    }

    // onResume
    public void f1() {
        onResume();
    }

    public void onResume() {
        E = true;
    }

    // onPause
    public void b1() {
        onPause();
    }

    public void onPause() {
        E = true;
    }

    // onStop
    public void i1() {
        onStop();
    }

    public void onStop() {
        E = true;
    }

    // onDestroyView
    public void U0() {
        onDestroyView();
    }

    public void onDestroyView() {
        E = true;
    }

    // onDestroy
    public void T0() {
        E = true;
    }

    // onDetach
    public void V0() {
        E = true;
    }

    // onSaveInstanceState
    public void g1(Bundle outState) {
    }

    // onActivityResult
    public void K0(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // ---- state and accessors ----

    // the activity
    public final e_2 k0() {
        return (e_2) host;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    // requireActivity
    public final e_2 p1() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return (e_2) host;
    }

    // the context
    public Context n0() {
        return host;
    }

    public Context getContext() {
        return n0();
    }

    // requireView
    public final View r1() {
        if (G == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return G;
    }

    // requireContext
    public final Context q1() {
        Context context = n0();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public final Context requireContext() {
        return q1();
    }

    // getResources
    public final Resources w0() {
        return q1().getResources();
    }

    public final Resources getResources() {
        return w0();
    }

    // getString
    public final String B0(int resId) {
        return w0().getString(resId);
    }

    public final String getString(int resId) {
        return B0(resId);
    }

    // getString with format arguments
    public final String C0(int resId, Object... formatArgs) {
        return w0().getString(resId, formatArgs);
    }

    public final String getString(int resId, Object... formatArgs) {
        return C0(resId, formatArgs);
    }

    // isAdded
    public final boolean F0() {
        return host != null && added;
    }

    public final boolean isAdded() {
        return F0();
    }

    // setArguments
    public void v1(Bundle args) {
        // No check here; the library throws IllegalStateException when the fragment is added and
        // its manager's state has already been saved.
        h_4 = args;
    }

    public void setArguments(Bundle args) {
        v1(args);
    }

    public final Bundle getArguments() {
        return h_4;
    }

    public View getView() {
        return G;
    }

    public final Fragment getParentFragment() {
        return w_2;
    }

    // the child manager
    public final r m0() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        if (childManager == null) childManager = new r(null, this);
        return childManager;
    }

    public final FragmentManager getChildFragmentManager() {
        return m0();
    }

    // the manager this fragment is in
    public final r u0() {
        if (t_2 == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return t_2;
    }

    public final FragmentManager getParentFragmentManager() {
        return u0();
    }

    public final FragmentManager requireFragmentManager() {
        return u0();
    }

    public final FragmentManager getFragmentManager() {
        return t_2;
    }

    // startActivityForResult: the result comes back through K0.
    public void C1(Intent intent, int requestCode) {
        ((FragmentActivity) p1()).startForFragment(this, intent, requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        C1(intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        ((FragmentActivity) p1()).requestPermissionsForFragment(this, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // getViewLifecycleOwner
    public LifecycleOwner D0() {
        if (viewOwner == null) throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        return viewOwner;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        return D0();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{')
                .append(Integer.toHexString(System.identityHashCode(this))).append('}');
        if (containerId != 0) sb.append(" id=0x").append(Integer.toHexString(containerId));
        if (tag != null) sb.append(" tag=").append(tag);
        return sb.toString();
    }

    // ---- driven by FragmentManager ----

    // Moves this fragment up or down to the given state, one step at a time, in androidx's order.
    void moveTo(FragmentManager manager, int target) {
        while (c < target) {
            switch (c) {
                case INITIALIZING:
                    host = manager.activity();
                    t_2 = (r) manager;
                    w_2 = manager.parent;
                    // E is cleared before each callback in this method but never checked after it,
                    // so an override that skips the super call goes unnoticed; the library throws
                    // SuperNotCalledException in that case.
                    E = false;
                    M0(host);
                    E = false;
                    // The saved state is always null here and in createView's S0 and j1 calls; the
                    // library passes the fragment's saved state when it is being restored.
                    P0(null);
                    c = CREATED;
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                    if (childManager != null) ((FragmentManager) childManager).dispatch(CREATED);
                    break;
                case CREATED:
                    createView(manager);
                    c = VIEW_CREATED;
                    if (childManager != null) ((FragmentManager) childManager).dispatch(VIEW_CREATED);
                    break;
                // Goes straight from a created view to started; the library also calls
                // onActivityCreated between these steps, which this stub never calls.
                case VIEW_CREATED:
                    E = false;
                    h1();
                    c = STARTED;
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    if (viewOwner != null) viewOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    if (childManager != null) ((FragmentManager) childManager).dispatch(STARTED);
                    break;
                case STARTED:
                    E = false;
                    f1();
                    c = RESUMED;
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    if (viewOwner != null) viewOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    if (childManager != null) ((FragmentManager) childManager).dispatch(RESUMED);
                    break;
                default:
                    return;
            }
        }
        while (c > target) {
            switch (c) {
                case RESUMED:
                    if (childManager != null) ((FragmentManager) childManager).dispatch(STARTED);
                    if (viewOwner != null) viewOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    E = false;
                    b1();
                    c = STARTED;
                    break;
                case STARTED:
                    if (childManager != null) ((FragmentManager) childManager).dispatch(VIEW_CREATED);
                    if (viewOwner != null) viewOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    E = false;
                    i1();
                    c = VIEW_CREATED;
                    break;
                case VIEW_CREATED:
                    if (childManager != null) ((FragmentManager) childManager).dispatch(CREATED);
                    if (viewOwner != null) viewOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    E = false;
                    U0();
                    View view = G;
                    if (view != null && view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    G = null;
                    viewOwner = null;
                    c = CREATED;
                    break;
                case CREATED:
                    if (childManager != null) ((FragmentManager) childManager).dispatch(INITIALIZING);
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    E = false;
                    T0();
                    E = false;
                    V0();
                    c = INITIALIZING;
                    host = null;
                    t_2 = null;
                    w_2 = null;
                    childManager = null;
                    break;
                default:
                    return;
            }
        }
    }

    // onCreateView with the activity's LayoutInflater, into the container with this fragment's id.
    private void createView(FragmentManager manager) {
        ViewGroup container = null;
        if (containerId != 0) {
            container = manager.findContainer(containerId);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                        + " for fragment " + this);
            }
        }
        LayoutInflater inflater = host.getLayoutInflater();
        View view = S0(inflater, container, null);
        if (view == null) return;
        G = view;
        viewOwner = new ViewOwner();
        viewOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (container != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view);
        }
        if (A) view.setVisibility(View.GONE);
        j1(view, null);
    }

    void setHidden(boolean hidden) {
        if (A == hidden) return;
        A = hidden;
        if (G != null) G.setVisibility(hidden ? View.GONE : View.VISIBLE);
        onHiddenChanged(hidden);
    }

    public void onHiddenChanged(boolean hidden) {
    }

    // The LifecycleOwner of the fragment's view: created with the view, destroyed with it.
    private static final class ViewOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
