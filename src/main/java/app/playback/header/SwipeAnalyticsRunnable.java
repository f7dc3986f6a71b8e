/*
 * Sends a local navigation event for a page index: 2 sends next, 0 sends previous, and any other
 * index sends nothing. PortraitVideoHeaderFragment passes it to DialogUtils.fadeView.
 */
package app.playback.header;

import com.prinorix.config.navigation.Navigator;

public final class SwipeAnalyticsRunnable implements Runnable {
    public final int position;

    public SwipeAnalyticsRunnable(int i) {
        this.position = i;
    }

    @Override
    public final void run() {
        int position = this.position;
        if (position == 2) {
            Navigator.sendEvent("local", "next");
        } else if (position == 0) {
            Navigator.sendEvent("local", "previous");
        }
    }
}
