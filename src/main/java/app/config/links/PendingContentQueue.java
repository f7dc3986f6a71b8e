package app.config.links;

import com.prinorix.config.navigation.Navigator;

import java.util.Queue;

/**
 * The links and items that wait for the main screen: Navigator's pending queue.
 */
public final class PendingContentQueue {

    private PendingContentQueue() {
    }

    public static Queue<Object> getQueue() {
        return Navigator.getPendingQueue();
    }

    public static boolean isEmpty() {
        return Navigator.isQueueEmpty();
    }

    /**
     * Removes the item from the queue once it has been loaded.
     */
    public static void consume(Object item) {
        Navigator.getPendingQueue().remove(item);
    }
}
