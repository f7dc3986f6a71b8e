// Stands in for Connect SDK's com.connectsdk.service.command.ServiceSubscription (listeners subscribed to a TV's events).
package com.connectsdk.service.command;

import java.util.List;

public class ServiceSubscription<T> {
    public final List<T> listeners;

    public ServiceSubscription(List<T> listeners) {
        this.listeners = listeners;
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }
}
