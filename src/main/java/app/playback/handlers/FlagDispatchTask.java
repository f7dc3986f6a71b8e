/*
 * Runnable that passes its boolean, by way of a FlagSetter, to the listener held in the helper's
 * listenerHolder; it does nothing when no listener is held.
 */
package app.playback.handlers;

public final class FlagDispatchTask implements Runnable {
    public final AdsVideoHelper poller;
    public final boolean enabled;

    public FlagDispatchTask(AdsVideoHelper poller, boolean enabled) {
        this.poller = poller;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        AdsVideoHelper poller = this.poller;
        boolean enabled = this.enabled;
        h.a.s listenerHolder = poller.listenerHolder;
        FlagSetter flagSetter = new FlagSetter(enabled);
        // The holder is read when the task runs, not at construction, so the listener present at
        // execution time is the one notified.
        Object listener = listenerHolder.a;
        if (listener != null) {
            flagSetter.accept(listener);
        }
    }
}
