package app.config;

/**
 * Runs once the cues request has been handled: a listener whose video has no pre-roll may start
 * at once.
 */
public final class CuesCompletedNotifier implements h.a.i0.d_2 {

        public final VastCueManager manager;

        public CuesCompletedNotifier(VastCueManager manager) {
            this.manager = manager;
        }

        @Override
        public final void accept(Object o) {
            manager.notifyIfNoPreRoll((VastCueManager.CueListener) o);
        }
    }
