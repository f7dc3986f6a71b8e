/*
 * Turns every tracking call into one text event through record, which formats the name and
 * arguments, appends the result to the shared list and logs it. Each public method passes its own
 * name and its arguments, in order, to record. Context arguments are accepted but never become
 * part of the event.
 */
package app.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import timber.log.Timber;

/**
 * The app's analytics. Being COPPA compliant it sends nothing: each call is written to the log
 * and kept in events, newest last.
 */
public class AnalyticsTracker extends CoppaAnalyticsCallback {
    /**
     * Wrapped in Collections.synchronizedList so that adds from several threads are safe; a reader
     * iterating it must still synchronize on the list.
     */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public void record(String name, Object... params) {
        // With no arguments, only the name is kept. Otherwise the arguments are appended in
        // brackets: for example, openParentControlsScreen(2) gives "openParentControlsScreen [2]".
        String event = params.length == 0 ? name : name + " " + Arrays.toString(params);
        events.add(event);
        Timber.d("analytics %s", event);
    }

    public void viewTandCPrivacy(String source) { record("viewTandCPrivacy", source); }
    public void viewVideo(String id) { record("viewVideo", id); }
    public void viewNeedPremiumScreen() { record("viewNeedPremiumScreen"); }
    public void viewLogoutScreen(String source) { record("viewLogoutScreen", source); }
    public void viewFaqScreen() { record("viewFaqScreen"); }
    public void viewEventByKey(String key) { record("viewEventByKey", key); }
    public void shareThisApp() { record("shareThisApp"); }
    public void openResisterScreen() { record("openResisterScreen"); }
    public void openLoginScreen() { record("openLoginScreen"); }
    public void openParentControlsScreen(int tab) { record("openParentControlsScreen", tab); }
    public void onUIStart() { record("onUIStart"); }
    public void userPause() { record("userPause"); }
    public void videoPlaybackError(String url) { record("videoPlaybackError", url); }
    public void videoResumePosition(long position) { record("videoResumePosition", position); }
    /**
     * The event is named "progress", not after the method, and it carries the item, progress and
     * max in that order.
     */
    public void logProgressEvent(Object item, int progress, int max) { record("progress", item, progress, max); }
    public void trackProfileOpened() { record("trackProfileOpened"); }
    public void trackRepost() { record("trackRepost"); }
    public void trackPostDetails(String description) { record("trackPostDetails", description); }
    /**
     * Only postType is recorded; the Context is dropped, as it is in the two reaction methods
     * below.
     */
    public void trackPost(Context context, Object postType) { record("trackPost", postType); }
    public void trackReactionAdded(Context context, Object actionType) { record("trackReactionAdded", actionType); }
    public void trackReactionRemoved(Context context, Object actionType) { record("trackReactionRemoved", actionType); }
    public void trackReactionSelected(String position) { record("trackReactionSelected", position); }
    /**
     * All five arguments are kept in order, for example "trackAdEvent [content, source, start,
     * ad1, 30]".
     */
    public void trackAdEvent(Object content, String sourceType, String event, String adId, int time) { record("trackAdEvent", content, sourceType, event, adId, time); }
}
