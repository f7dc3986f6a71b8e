// Stands in for androidx.fragment.app.FragmentActivity (fragment, an AAR): an android.app.Activity
// with a fragment manager (x(), getSupportFragmentManager()) whose fragments follow the activity's
// lifecycle (created in onCreate, views made in onStart, resumed after onResume, and back down in
// onPause/onStop/onDestroy). Back pops the back stack first. It is also a LifecycleOwner.
// Fragments hosted here reach it through Fragment.k0() as d.n.b.e_2, its obfuscated name and
// subclass: activities that host fragments extend d.n.b.e_2.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import d.n.b.r;

public class FragmentActivity extends Activity implements LifecycleOwner {
    private final r fragments = new r(this, null);
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    // request code -> fragment waiting for an activity result or a permission answer
    private final SparseArray<Fragment> waiting = new SparseArray<>();

    public FragmentActivity() {
    }

    // the fragment manager
    public r x() {
        return fragments;
    }

    public FragmentManager getSupportFragmentManager() {
        return x();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ((FragmentManager) fragments).dispatch(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((FragmentManager) fragments).dispatch(Fragment.VIEW_CREATED);
        ((FragmentManager) fragments).dispatch(Fragment.STARTED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ((FragmentManager) fragments).dispatch(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        ((FragmentManager) fragments).dispatch(Fragment.STARTED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ((FragmentManager) fragments).dispatch(Fragment.VIEW_CREATED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((FragmentManager) fragments).dispatch(Fragment.INITIALIZING);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onBackPressed() {
        if (fragments.K() > 0 && fragments.b0()) return;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = waiting.get(requestCode);
        if (fragment != null) {
            waiting.remove(requestCode);
            fragment.K0(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = waiting.get(requestCode);
        if (fragment != null) {
            waiting.remove(requestCode);
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void startForFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode >= 0) waiting.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    void requestPermissionsForFragment(Fragment fragment, String[] permissions, int requestCode) {
        waiting.put(requestCode, fragment);
        requestPermissions(permissions, requestCode);
    }
}
