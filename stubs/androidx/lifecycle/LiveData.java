// Stands in for androidx.lifecycle.LiveData (lifecycle-livedata, an AAR), with the obfuscated names
// the files call: d() getValue, e(owner, observer) observe, i postValue, j setValue. Observers
// (d.q.p) hear of values while their owner is at least STARTED and are dropped when it is destroyed.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import d.q.p;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<p<? super T>, Binding> bindings = new LinkedHashMap<>();
    private volatile Object data = NOT_SET;
    private int version = -1;

    public LiveData() {
    }

    // getValue
    public T d() {
        Object value = data;
        return value == NOT_SET ? null : (T) value;
    }

    public T getValue() {
        return d();
    }

    // the value, as PlaybackServiceImpl reads it
    public T get() {
        return d();
    }

    // observe
    public void e(LifecycleOwner owner, p<? super T> observer) {
        observe(owner, observer);
    }

    public void observe(LifecycleOwner owner, p<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        if (bindings.containsKey(observer)) return;
        Binding binding = new Binding(owner, observer);
        bindings.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    // postValue: set at once on the main thread, otherwise handed to the main thread.
    protected void i(final T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            j(value);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> j(value));
        }
    }

    // setValue
    protected void j(T value) {
        version++;
        data = value;
        for (Binding binding : new ArrayList<>(bindings.values())) {
            if (binding.active) binding.deliver();
        }
    }

    private final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final p<? super T> observer;
        boolean active;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, p<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                bindings.remove(observer);
                owner.getLifecycle().removeObserver(this);
                active = false;
                return;
            }
            boolean nowActive = state.isAtLeast(Lifecycle.State.STARTED);
            if (nowActive == active) return;
            active = nowActive;
            if (active) deliver();
        }

        void deliver() {
            if (lastVersion >= version || data == NOT_SET) return;
            lastVersion = version;
            observer.a((T) data);
        }
    }
}
