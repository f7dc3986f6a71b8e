package app.core.cues.events;

import com.prinorix.config.navigation.Navigator;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The player's event channel. Events are route names ("offline") handed to the Navigator;
 * subscribers are held weakly, so registering does not keep them alive, and a repeat register
 * keeps one entry.
 */
public final class EventBus {
    public static final Set<EventSubscriber> subscribers =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static void register(EventSubscriber subscriber) {
        if (subscriber != null) {
            subscribers.add(subscriber);
        }
    }

    public static void sendEvent(String event) {
        Navigator.sendEvent(event);
    }
}
