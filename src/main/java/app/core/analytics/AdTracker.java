package app.core.analytics;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which content ids have ad resources loaded. Built lazily by
 * ServiceLocator.getAdTracker; PlaybackController clears a video's entry when it completes.
 */
public class AdTracker {
    public final Set<String> loadedResourceIds = new HashSet<>();

    public synchronized void clearLoadedResourceByID(String id) {
        loadedResourceIds.remove(id);
    }
}
