package app.config;

import com.prinorix.app.App;

import app.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.List;

/**
 * Reports the outcome of a VAST request for the current playback item, under the pingback key of
 * the creative that named the tag. The time field carries the number of ads found.
 */
public final class VastResultNotifier implements h.a.i0.d_2 {

        public final String pingbackKey;
        public final boolean success;
        public final List<HashMap<String, Object>> ads;

        public VastResultNotifier(String pingbackKey, boolean success, List<HashMap<String, Object>> ads) {
            this.pingbackKey = pingbackKey;
            this.success = success;
            this.ads = ads;
        }

        @Override
        public final void accept(Object o) {
            AnalyticsTracker tracker = App.instance.services.analytics();
            if (tracker != null) {
                tracker.trackAdEvent(o, "vast", success ? "loaded" : "empty", pingbackKey, ads != null ? ads.size() : 0);
            }
        }
    }
