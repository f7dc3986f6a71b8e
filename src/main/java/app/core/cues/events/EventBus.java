package app.core.cues.events;

import com.prinorix.config.navigation.Navigator;

import app.playback.rx.PlaybackController;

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

    /**
     * A player command from a swipe ("next" or "previous") for each registered controller that
     * holds a player.
     */
    public static void sendCommand(String command) {
        for (EventSubscriber subscriber : subscribers.toArray(new EventSubscriber[0])) {
            if (subscriber instanceof PlaybackController && ((PlaybackController) subscriber).player != null) {
                if ("next".equals(command)) {
                    ((PlaybackController) subscriber).playNext();
                } else if ("previous".equals(command)) {
                    ((PlaybackController) subscriber).playPrevious();
                }
            }
        }
    }
}
