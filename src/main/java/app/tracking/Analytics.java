package app.tracking;

import app.events.FullRefreshEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app-wide analytics session, registered on the event bus at start. Events are kept on the
 * device: pending ones move to the sent list on flush.
 */
public class Analytics {
    public static final Analytics instance = new Analytics();

    public final List<String> pending = Collections.synchronizedList(new ArrayList<>());
    public final List<String> flushed = Collections.synchronizedList(new ArrayList<>());

    public static Analytics getInstance() {
        return instance;
    }

    // Every named section reports its selection to the server's messages endpoint, which answers
    // the messages it holds for that section.
    public boolean isTrackedSection(String sectionName) {
        return sectionName != null;
    }

    // Link tracking is always on; links are kept with the other events.
    public boolean isEnabled() {
        return true;
    }

    public void track(String link) {
        if (link != null) pending.add(link);
    }

    public void trackResume() {
        pending.add("resume");
    }

    public void flush() {
        synchronized (pending) {
            flushed.addAll(pending);
            pending.clear();
        }
    }

    @Subscribe
    public void onFullRefresh(FullRefreshEvent event) {
        flush();
    }
}
