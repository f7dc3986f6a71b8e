package app.playback.ads;

/**
 * Runs once the poll's result banner has been shown for a moment: playback moves on, or, with no
 * service bound yet, the cue overlay is refreshed.
 */
public final class CompletionDelayRunnable implements Runnable {
    public final CompletionAnimationListener listener;

    public CompletionDelayRunnable(CompletionAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.owner.runWithPlaybackOrDefer();
    }
}
