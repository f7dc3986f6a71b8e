/*
 * Keeps playback events from the player in a synchronized list and logs each one with Timber. It
 * also holds the last known position, which both position methods update.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import timber.log.Timber;

/**
 * Playback analytics: the player reports starts, pauses, buffering and positions here. Kept on
 * the device only, newest last.
 */
public class AnalyticsStore {
    /**
     * Synchronized so that adds from different threads are safe; iterating the list still needs a
     * lock on it.
     */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public long lastPosition;

    public void record(String event) {
        events.add(event);
        Timber.d("playback %s", event);
    }

    public void videoStarted() { record("videoStarted"); }
    public void videoCompleted() { record("videoCompleted"); }
    public void userPause() { record("userPause"); }
    public void bufferingStarted() { record("bufferingStarted"); }
    public void bufferingEnded() { record("bufferingEnded"); }

    public void resumePoint(long position) {
        lastPosition = position;
        record("resumePoint " + position);
    }

    /**
     * Unlike resumePoint, this only stores the position and adds no event, so frequent position
     * ticks do not fill the list.
     */
    public void currentPosition(long position) {
        lastPosition = position;
    }
}
