package app.config;

import android.content.Intent;

/**
 * Passes the ad screen's result code and data to handleAdResult for the listener it is given.
 */
public final class AdActivityNotifier implements h.a.i0.d_2 {

        public final VastCueManager manager;
        public final int resultCode;
        public final Intent data;

        public AdActivityNotifier(VastCueManager manager, int resultCode, Intent data) {
            this.manager = manager;
            this.resultCode = resultCode;
            this.data = data;
        }

        @Override
        public final void accept(Object o) {
            manager.handleAdResult(resultCode, data, (VastCueManager.CueListener) o);
        }
    }
