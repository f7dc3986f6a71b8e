/*
 * Callback that truncates the helper's watchedRatio to an int and, if the given
 * CompletionListener's owner holds a service, sends that value to it through a
 * PlaybackIndexCommand.
 */
package app.playback.handlers;

import h.a.i0.d_2;

public final class ProgressPublisher implements d_2 {
    public final AdsVideoHelper poller;

    public ProgressPublisher(AdsVideoHelper poller) {
        this.poller = poller;
    }

    @Override
    public final void accept(Object obj) {
        AdsVideoHelper poller = this.poller;
        // The cast drops the fraction: 2.9 becomes 2.
        int i = (int)poller.watchedRatio;
        h.a.s serviceHolder = ((CompletionListener) obj).owner.serviceHolder;
        PlaybackIndexCommand command = new PlaybackIndexCommand(i);
        Object listener = serviceHolder.a;
        if (listener != null) {
            command.accept(listener);
        }
    }
}
