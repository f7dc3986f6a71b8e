package app.playback.handlers;

/**
 * The ads manager's listener for the video ad player: it hears when an ad video is ready and when
 * it ends, and keeps the manager it reports to.
 */
public abstract class CompletionListener implements AdsVideoHelper.CompletionListener {
    public final AdsManager owner;

    public CompletionListener(AdsManager owner) {
        this.owner = owner;
    }
}
