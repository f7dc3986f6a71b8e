// Stands in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, an AAR): the Lifecycle that
// Fragment, its view and FragmentActivity hand out as LifecycleOwners. Moves step by step between
// states and tells each LifecycleEventObserver of every event on the way.
package androidx.lifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;
    private final CopyOnWriteArrayList<LifecycleObserver> observers = new CopyOnWriteArrayList<>();
    private final Map<LifecycleObserver, State> observerStates = new ConcurrentHashMap<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    public void setCurrentState(State next) {
        if (state == next) return;
        // Once destroyed a lifecycle stays destroyed.
        if (state == State.DESTROYED) return;
        state = next;
        for (LifecycleObserver observer : observers) sync(observer);
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observerStates.containsKey(observer)) return;
        observerStates.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.add(observer);
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
        observerStates.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    // Walks one observer from its own state to the current one, one event at a time.
    private void sync(LifecycleObserver observer) {
        while (observers.contains(observer)) {
            State current = observerStates.get(observer);
            if (current == null || current == state) return;
            Event event;
            if (current.compareTo(state) < 0) {
                event = Event.upFrom(current);
            } else {
                event = Event.downFrom(current);
            }
            if (event == null) {
                // INITIALIZED straight to DESTROYED: nothing was ever created, so nothing to tell.
                observerStates.put(observer, state);
                return;
            }
            observerStates.put(observer, event.getTargetState());
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}
