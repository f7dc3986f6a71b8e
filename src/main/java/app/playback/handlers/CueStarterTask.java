/*
 * Runnable that, when run, reads the helper's CompletionListener at that moment and applies a
 * ProgressPublisher built on the helper to it, doing nothing when the holder's a field is null.
 */
package app.playback.handlers;

public final class CueStarterTask implements Runnable {
    public final AdsVideoHelper videoHelper;

    public CueStarterTask(AdsVideoHelper videoHelper) {
        this.videoHelper = videoHelper;
    }

    @Override public final void run() {
        h.a.s<AdsVideoHelper.CompletionListener> listenerHolder = videoHelper.listenerHolder;
        ProgressPublisher task = new ProgressPublisher(videoHelper);
        AdsVideoHelper.CompletionListener listener = listenerHolder.a;
        if (listener != null) {
            task.accept(listener);
        }
    }
}
